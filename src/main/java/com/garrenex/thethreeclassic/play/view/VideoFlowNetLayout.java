/*
 * Shows an overlay that warns about mobile data use or missing network and reports the user's
 * choice through FlowNetClickListener. The overlay has two panels, netLl for the data prompt and
 * noNetLl for the offline notice; the show methods switch between them, and the buttons hide the
 * overlay again. Besides direct calls, the layout reacts to the app EventBus strings
 * "networkChanged" and "networkChangedToNO". NetworkUtil type 0 counts as offline and type 1 as a
 * connection that needs no prompt. Confirming the data prompt stores a per-user "canUseFlow" flag,
 * after which the data prompt no longer appears.
 */
package com.garrenex.thethreeclassic.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenex.thethreeclassic.appcommon.MyApplication;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.service.NetworkUtil;
import com.garrenex.thethreeclassic.common.support.EventBus;
import com.garrenex.thethreeclassic.play.R;
import com.garrenex.thethreeclassic.play.R2;

public class VideoFlowNetLayout extends FrameLayout {
    @BindView(R2.id.tv_content_msg)
    TextView tvContentMsg;
    @BindView(R2.id.two_btn_ll)
    LinearLayout twoBtnLl;
    @BindView(R2.id.net_ll)
    LinearLayout netLl;
    @BindView(R2.id.no_net_ll)
    LinearLayout noNetLl;
    @BindView(R2.id.cancel_tv)
    TextView cancelTv;
    @BindView(R2.id.confirm_tv)
    TextView confirmTv;
    @BindView(R2.id.no_net_confirm_tv)
    TextView noNetConfirmTv;

    private FlowNetClickListener netClickListener;
    private Context context;
    /**
     * Only compared with 1: with type 1, "networkChanged" events do not show the data prompt.
     */
    private int type;

    public VideoFlowNetLayout(@NonNull Context context) {
        this(context,null);
    }

    public VideoFlowNetLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // The layout is inflated into this view, and the returned view is the root that the fields
        // are bound from.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.video_flow_net_show_layout, this));

        // Runs after binding, because it attaches handlers to the bound buttons.
        initView();
    }

    public void setType(int type) {
        this.type = type;
    }

    private void initView(){
        cancelTv.setOnClickListener(v -> {
            // Without a listener, a tap does nothing and the overlay stays visible.
            if (netClickListener!=null){
                netClickListener.onCancel();
                setVisibility(GONE);
            }
        });

        confirmTv.setOnClickListener(v -> {
            if (netClickListener!=null){
                // The overlay is hidden before onSure, and the stored flag makes later
                // showNetWorkLayout calls skip the prompt.
                setVisibility(GONE);
                netClickListener.onSure();
                AppDbHelper.init().putBoolean(UserHelper.init().getUniqueIndication() + "canUseFlow", true);
            }
        });

        noNetConfirmTv.setOnClickListener(v -> {
            // While still offline, the tap is ignored and the notice stays.
            if (NetworkUtil.getNetWorkType(MyApplication.getInstance()) == 0){
                return;
            }
            if (netClickListener!=null){
                setVisibility(GONE);
                netClickListener.noNetContinue();
            }
        });

        // Events are received with getContext() as the subscriber; the offline notice is shown
        // whatever the type.
        EventBus.getInstance().subscribe(getContext(), String.class, s -> {
            if ("networkChanged".equals(s)){
                Log.e("snow", "=====video====网络切换为流量");
                if (type != 1){
                    showNetWorkLayout();
                }
            }else if ("networkChangedToNO".equals(s)){
                Log.e("snow", "=====video====网络变化为无网络");
                showNoNetWorkLayout();
            }
        });
    }

    /**
     * 显示有网络可用的布局
     */
    public void showNetWorkLayout(){
        int netWorkType = NetworkUtil.getNetWorkType(MyApplication.getInstance());
        boolean canUseFlow = AppDbHelper.init().getBoolean(UserHelper.init().getUniqueIndication() + "canUseFlow");
        // Offline, the data prompt is not shown; a toast says that there is no network.
        if (netWorkType == 0) {
            ToastUtils.getInstance().showToast("当前无网络");
        } else {
            // The prompt is needed only on a type other than 1 and when the user has not yet
            // allowed mobile data.
            if (netWorkType != 1 && !canUseFlow) {
                // If the overlay already shows this prompt, startShowRemind is not called a second
                // time; from the no-network panel it switches over to the prompt.
                if (getVisibility() != VISIBLE || noNetLl.getVisibility() == VISIBLE){
                    if (netClickListener!=null){netClickListener.startShowRemind();}

                    setVisibility(VISIBLE);
                    netLl.setVisibility(VISIBLE);
                    noNetLl.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * 显示无网络的控件
     */
    public void showNoNetWorkLayout(){
        // Returns unless the device really is offline.
        if (NetworkUtil.getNetWorkType(MyApplication.getInstance()) != 0){
            return;
        }
        // A mobile data prompt on show gives way to this panel, so it cannot be confirmed offline.
        if (getVisibility() != VISIBLE || netLl.getVisibility() == VISIBLE){
            // The listener is told before the panel becomes visible.
            if (netClickListener!=null){netClickListener.startShowRemind();}
            setVisibility(VISIBLE);
            netLl.setVisibility(GONE);
            noNetLl.setVisibility(VISIBLE);
        }
    }

    public void setFlowNetClickListener(FlowNetClickListener netClickListener){
        this.netClickListener = netClickListener;
    }

    /**
     * onSure and onCancel follow the data prompt's buttons, noNetContinue follows a confirm once a
     * network is back, and startShowRemind comes just before either panel is shown.
     */
    public interface FlowNetClickListener{
        void onSure();
        void onCancel();
        void noNetContinue();
        void startShowRemind();
    }
}
