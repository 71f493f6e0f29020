/*
 * Gives typed access to the record completion screen's back image, title and WebView. The inflate
 * overloads call DataBindingUtil.inflate with act_complete_record directly, letting its generic
 * return type fit this class. The bind overload uses ViewDataBinding.bind with the default
 * component.
 */
package com.evrevik.thethreecharacterclassic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrevik.thethreecharacterclassic.R;

/**
 * Binding for act_complete_record.
 */
public abstract class ActCompleteRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Called by the Impl subclass with views already found by id, in the order back image, title,
   * WebView.
   */
  protected ActCompleteRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static ActCompleteRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The type is inferred from the return type, so the mapper must build a subclass of this class
    // for act_complete_record.
    return DataBindingUtil.inflate(inflater, R.layout.act_complete_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActCompleteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and left unattached, using the default component.
    return DataBindingUtil.inflate(inflater, R.layout.act_complete_record, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActCompleteRecordBinding bind(@NonNull View view) {
    // The view must come from act_complete_record. The returned object is cast to this type.
    return (ActCompleteRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.act_complete_record);
  }
}
