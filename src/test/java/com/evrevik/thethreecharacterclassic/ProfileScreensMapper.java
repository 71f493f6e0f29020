package com.evrevik.thethreecharacterclassic;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.evrevik.thethreecharacterclassic.databinding.ActAdvancedWebviewBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActMyCenterBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActNormalWebviewBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActPrivacyBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.DialogModifyInfoBindingImpl;

import java.lang.reflect.Field;

/**
 * Maps the personal-centre screens' layouts for tests until the app's DataBinderMapperImpl compiles (it
 * needs all 20 app bindings); register() adds it to the mapper DataBindingUtil holds.
 */
public class ProfileScreensMapper extends DataBinderMapper {

    public static void register() throws Exception {
        Field f = DataBindingUtil.class.getDeclaredField("sMapper");
        f.setAccessible(true);
        ((MergedDataBinderMapper) f.get(null)).addMapper(new ProfileScreensMapper());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.act_my_center) return new ActMyCenterBindingImpl(component, view);
        if (layoutId == R.layout.dialog_modify_info) return new DialogModifyInfoBindingImpl(component, view);
        if (layoutId == R.layout.act_privacy) return new ActPrivacyBindingImpl(component, view);
        if (layoutId == R.layout.act_normal_webview) return new ActNormalWebviewBindingImpl(component, view);
        if (layoutId == R.layout.act_advanced_webview) return new ActAdvancedWebviewBindingImpl(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
