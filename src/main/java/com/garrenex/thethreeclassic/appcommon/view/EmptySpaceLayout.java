/*
 * Shows a placeholder panel (an image above a reminder text, inside a clickable row) in place of
 * the layout's ordinary content, and switches between the two. The constructor inflates the panel
 * into this layout and binds its views. Once XML inflation finishes, the child at index 1 is taken
 * as the content, and the connectivity check there may swap in the no-network panel. The chainable
 * setters restyle the panel. The showEmptyLayout overloads toggle panel and content in opposite
 * directions, and a click on the panel reaches the listener only while the network is available.
 */
package com.garrenex.thethreeclassic.appcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.appcommon.R2;
import com.garrenex.thethreeclassic.appcommon.interfaces.ClickActionListener;
import com.garrenex.thethreeclassic.appcommon.utils.TextViewUtils;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.service.NetworkUtil;

import java.util.List;

public class EmptySpaceLayout extends FrameLayout {

    @BindView(R2.id.empty_iv)
    ImageView emptyIv;
    @BindView(R2.id.empty_remind_tv)
    TextView emptyRemindTv;
    @BindView(R2.id.empty_ll)
    LinearLayout emptyLl;
    private Context mContext;
    private ClickActionListener actionListener;
    private View secondChildView;

    public EmptySpaceLayout(@NonNull Context context) {
        this(context, null);
    }

    public EmptySpaceLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptySpaceLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Inflating with this as root attaches the panel's views before any XML-declared children
        // are added, so they come first in child order.
        LayoutInflater.from(context).inflate(R.layout.empty_space_layout, this);
        // Binding uses this layout as both target and view source, filling the three annotated
        // fields; they must be filled before initView and the setters touch them.
        ButterKnife.bind(this, this);
        initView();
    }

    /**
     * Runs after the XML children are attached, so index 1 is the first child after the inflated
     * panel view; without such a child, secondChildView stays null and only the panel is toggled.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            secondChildView = getChildAt(1);
        }
        // When offline at inflate time, the content is hidden and the panel is restyled with the
        // no-network image, size, colour and message before being shown.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            if (secondChildView != null) {
                secondChildView.setVisibility(View.GONE);
            }
            setImageSize(R.dimen.margin_170, R.dimen.margin_140);
            setRemindColorSize(R.color.tt_999999, R.dimen.text_size_14);
            emptyIv.setImageResource(R.mipmap.ic_no_net_work);
            emptyRemindTv.setText("哎呀！网线被咬断了～");
            emptyLl.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        emptyLl.setOnClickListener(view -> {
            boolean networkAvailable = NetworkUtil.isNetworkAvailable(mContext);
            // With no listener set, a click does nothing at all, not even the offline toast.
            if (null != actionListener) {
                if (networkAvailable) {
                    actionListener.deliverValue("");
                } else {
                    ToastUtils.getInstance().showToast("网络连接已断开,请检查网络");
                }
            }
        });
    }

    /**
     * When exactly one dimension is EXACTLY, the other spec is forced to EXACTLY at its offered
     * size, so the layout fills that space instead of wrapping its content. Example: width EXACTLY
     * 1080 and height AT_MOST 600 gives a height of EXACTLY 600. Padding is subtracted and then
     * added back, so the net size is unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthVal = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightVal = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightVal + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthVal + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置图片大小
     */
    public EmptySpaceLayout setImageSize(int imageWidth, int imageHeight) {
        // Both arguments are dimension resource ids, not pixel values; the helper resolves them to
        // pixels.
        int widthValue = TextViewUtils.init().getDimensionPixelSize(mContext, imageWidth);
        int heightValue = TextViewUtils.init().getDimensionPixelSize(mContext, imageHeight);
        // Fresh LinearLayout params replace the image's old ones, so any earlier margins or
        // gravity on it are lost; the type implies the image sits in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthValue, heightValue);
        emptyIv.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 设置提醒文字颜色和大小
     */
    public EmptySpaceLayout setRemindColorSize(int colorValue, int textSize) {
        // colorValue is a colour resource id, and textSize is a dimension id passed on to the
        // helper.
        emptyRemindTv.setTextColor(getResources().getColor(colorValue));
        TextViewUtils.init().setTextViewTextSize(mContext, emptyRemindTv, textSize);
        return this;
    }

    /**
     * 设置提醒文字
     */
    public EmptySpaceLayout setRemindText(String remindText) {
        // The image stays hidden until forceSetImgResAndText or setImgResAndText makes it visible
        // again.
        emptyIv.setVisibility(View.GONE);
        emptyRemindTv.setText(remindText);
        return this;
    }

    /**
     * 设置图片和文字提示
     */
    public EmptySpaceLayout forceSetImgResAndText(int imgRes, String text) {
        emptyIv.setVisibility(View.VISIBLE);
        // This sets the image even when offline, replacing the no-network picture set in
        // onFinishInflate.
        emptyIv.setImageResource(imgRes);
        emptyRemindTv.setText(text);
        return this;
    }

    /**
     * 设置图片和文字提示
     */
    public EmptySpaceLayout setImgResAndText(int imgRes, String text) {
        // Visibility is restored before the network check, so when offline the no-network picture
        // and text from onFinishInflate stay and become visible again.
        emptyIv.setVisibility(View.VISIBLE);
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            return this;
        }
        emptyIv.setImageResource(imgRes);
        emptyRemindTv.setText(text);
        return this;
    }

    /**
     * A null list and an empty list both show the panel; any element shows the content instead.
     */
    public void showEmptyLayout(List<?> list) {
        if (list == null || list.size() == 0) {
            isShowEmptyLayout(true);
        } else {
            isShowEmptyLayout(false);
        }
    }

    public void setLoginRemindTv(String remindText) {
        emptyRemindTv.setText(remindText);
        // The cast requires the text view's parent to be a LinearLayout, matching the params built
        // in setImageSize.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyRemindTv.getLayoutParams();
        layoutParams.height = TextViewUtils.init().getDimensionPixelSize(getContext(), R.dimen.margin_030);
        layoutParams.width = TextViewUtils.init().getDimensionPixelSize(getContext(), R.dimen.margin_100);
        emptyRemindTv.setLayoutParams(layoutParams);
        emptyRemindTv.setBackgroundResource(R.drawable.bg_red_gradient_fillet_30);
        emptyRemindTv.setTextColor(mContext.getResources().getColor(R.color.tt_white));
    }

    public void showEmptyLayout(boolean isShow) {
        isShowEmptyLayout(isShow);
    }

    private void isShowEmptyLayout(boolean isShow) {
        if (isShow) {
            emptyLl.setVisibility(View.VISIBLE);
            if (secondChildView != null) { //如果第二个不为空，首屏布局隐藏
                secondChildView.setVisibility(View.GONE);
            }
        } else {
            emptyLl.setVisibility(View.GONE);
            if (secondChildView != null) { //如果第二个不为空，首屏布局显示
                secondChildView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The listener is kept until replaced; passing null turns panel clicks into no-ops.
     */
    public EmptySpaceLayout setNewlyRefreshListener(ClickActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }
}
