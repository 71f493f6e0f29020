/*
 * Shows an empty-state placeholder, an icon above a reminder text, whose content depends on
 * whether the network is reachable when it is shown: a no-network image and message, or a no-data
 * image and message. The constructor inflates the children, binds them through ButterKnife's
 * generated binding class and only then installs click handlers, so every field is set before any
 * other method runs. Chainable setters adjust icon size, text style, content and the refresh
 * listener, while the showEmpty overloads recheck connectivity on each call and make the view
 * visible.
 */
package com.garrenex.thethreeclassic.appcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

public class EmptyLinearLayout extends FrameLayout {

    @BindView(R2.id.empty_iv)
    ImageView emptyIv;
    @BindView(R2.id.empty_remind_tv)
    TextView emptyRemindTv;
    @BindView(R2.id.llEmpty)
    LinearLayout llEmpty;

    private Context mContext;
    /**
     * Null until setNewlyRefreshListener is called; while null, taps on the icon or text do
     * nothing, not even the no-network toast.
     */
    private ClickActionListener actionListener;

    public EmptyLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public EmptyLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Inflating into this view has to come before ButterKnife.bind, which looks up the three
        // views among these children and fails if any is missing.
        LayoutInflater.from(context).inflate(R.layout.empty_linear_layout, this);
        //注解赋值
        ButterKnife.bind(this, this);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        // Runs once this view has been inflated from a parent layout's XML; without network it
        // also forces the placeholder visible, whereas with network it only sets the no-data
        // content and leaves visibility as declared.
        super.onFinishInflate();
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            setRemindColorSize(R.color.tt_999999, R.dimen.text_size_14);
            emptyIv.setImageResource(R.mipmap.ic_no_net_work);
            emptyRemindTv.setText("哎呀！网线被咬断了～");
            llEmpty.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        } else {
            setRemindColorSize(R.color.tt_999999, R.dimen.text_size_14);
            //如果网络没问题
            emptyIv.setImageResource(R.mipmap.ic_no_data);
            emptyRemindTv.setText("暂无数据");
        }
    }

    private void initView() {
        // Both tap targets follow the same rule: with network the listener is asked to refresh,
        // without it a toast is shown instead.
        emptyRemindTv.setOnClickListener(v -> {
            boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(mContext);
            if (actionListener != null) {
                if (isNetworkAvailable) {
                    actionListener.deliverValue("");
                } else {
                    ToastUtils.getInstance().showToast("暂无网络，请检查你的网络是否正常");
                }
            }
        });
        emptyIv.setOnClickListener(v -> {
            boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(mContext);
            if (actionListener != null) {
                if (isNetworkAvailable) {
                    actionListener.deliverValue("");
                } else {
                    ToastUtils.getInstance().showToast("暂无网络，请检查你的网络是否正常");
                }
            }
        });
    }

    public EmptyLinearLayout setImageSize(int width, int height) {
        // width and height are dimension resource ids turned into pixels; the new LinearLayout
        // params replace the old ones, so any margins or weight previously on the icon are
        // dropped.
        int realityWidthMeasureSize = TextViewUtils.init().getDimensionPixelSize(mContext, width);
        int realityHeightMeasureSize = TextViewUtils.init().getDimensionPixelSize(mContext, height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(realityWidthMeasureSize, realityHeightMeasureSize);
        emptyIv.setLayoutParams(layoutParams);
        return this;
    }

    public EmptyLinearLayout setRemindColorSize(int colorId, int sizeId) {
        // colorId and sizeId are resource ids, not raw colour or size values.
        emptyRemindTv.setTextColor(getResources().getColor(colorId));
        TextViewUtils.init().setTextViewTextSize(mContext, emptyRemindTv, sizeId);
        return this;
    }

    //强制设置，不受网络状态影响
    public EmptyLinearLayout forceSetImgResAndText(int imageResId, String remindString) {
        emptyIv.setImageResource(imageResId);
        emptyRemindTv.setText(remindString);
        return this;
    }

    //仅在网络可用时修改图片和文字
    public EmptyLinearLayout setImgResAndText(int imageResId, String remindString) {
        // Without network the no-network content is kept, so the given image and text are ignored
        // without notice.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            return this;
        }
        emptyIv.setImageResource(imageResId);
        emptyRemindTv.setText(remindString);
        return this;
    }

    //设置刷新监听
    public EmptyLinearLayout setNewlyRefreshListener(ClickActionListener listener) {
        actionListener = listener;
        return this;
    }

    /**
     * hideIcon takes effect only with network; without it the icon's visibility is left unchanged,
     * so an icon hidden by an earlier call stays hidden.
     */
    public void showEmpty(boolean hideIcon) {
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            setRemindColorSize(R.color.tt_999999, R.dimen.text_size_14);
            emptyIv.setImageResource(R.mipmap.ic_no_net_work);
            emptyRemindTv.setText("哎呀！网线被咬断了～");
        } else {
            setRemindColorSize(R.color.tt_999999, R.dimen.text_size_14);
            //如果网络没问题
            emptyIv.setImageResource(R.mipmap.ic_no_data);
            emptyRemindTv.setText("暂无数据");
            if (hideIcon) {
                emptyIv.setVisibility(GONE);
            } else {
                emptyIv.setVisibility(VISIBLE);
            }
        }
        setVisibility(VISIBLE);
    }

    /**
     * Same as showEmpty(boolean) except that the caller supplies the no-data message; the
     * no-network message is never replaced.
     */
    public void showEmpty(boolean hideIcon, String emptyStr) {
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            setRemindColorSize(R.color.tt_999999, R.dimen.text_size_14);
            emptyIv.setImageResource(R.mipmap.ic_no_net_work);
            emptyRemindTv.setText("哎呀！网线被咬断了～");
        } else {
            setRemindColorSize(R.color.tt_999999, R.dimen.text_size_14);
            //如果网络没问题
            emptyIv.setImageResource(R.mipmap.ic_no_data);
            emptyRemindTv.setText(emptyStr);
            if (hideIcon) {
                emptyIv.setVisibility(GONE);
            } else {
                emptyIv.setVisibility(VISIBLE);
            }
        }
        setVisibility(VISIBLE);
    }
}
