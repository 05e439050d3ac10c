/*
 * Shows today's date, an optional star event and a list of diary entries, all loaded in one
 * network request for the logged-in user. onCreate binds the views, wires the click handlers and
 * starts the first request while a loading view covers the screen. A successful response sets
 * starEvent before it fills the list, and the diary and write screens read that field. The request
 * handle is cancelled in onStop, and onRestart asks again if the first load never finished. A
 * dynamically registered receiver reloads the data after a diary is sent and sends the user to
 * login when the token is invalid.
 */
package com.belsaria.lhxl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.dranovel.xlistview.XListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belsaria.lhxl.adapter.DateDetailsListAdapter;
import com.belsaria.lhxl.controls.PreloadingView;

import core_lib.domainbean_model.DateDetail.DateDetailNetRequestBean;
import core_lib.domainbean_model.DateDetail.DateDetailNetRespondBean;
import core_lib.domainbean_model.DiaryDetail.DiaryInfo;
import core_lib.domainbean_model.DiaryDetail.StarEvent;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

import java.util.Date;
import java.util.Random;

public class DateDetailsActivity extends ExAppCompatActivity {

    /**
     * Takes the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();

    @Bind(R.id.title_icon)
    ImageView titleIcon;
    @Bind(R.id.date_month_textView)
    TextView dateMonthTextView;
    @Bind(R.id.date_day_textView)
    TextView dateDayTextView;
    @Bind(R.id.date_title_layout)
    RelativeLayout dateTitleLayout;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @Bind(R.id.date_star_imageView)
    ImageView dateStarImageView;
    @Bind(R.id.star_event_title_textView)
    TextView starEventTitleTextView;
    @Bind(R.id.star_event_content_textView)
    TextView starEventContentTextView;
    @Bind(R.id.star_event_layout)
    LinearLayout starEventLayout;
    @Bind(R.id.listView)
    XListView listView;
    @Bind(R.id.write_diary_button)
    Button writeDiaryButton;
    @Bind(R.id.preloadingView)
    PreloadingView preloadingView;

    private StarEvent starEvent;

    /**
     * Starts as a nil object, so onStop can call cancel before any request has been made.
     */
    private INetRequestHandle netRequestHandleForDateDetail = new NetRequestHandleNilObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_details);

        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        // 注册 Broadcast
        registerReceiver();

        preloadingView.setRefreshButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDateDetail();
            }
        });

        // The adapter has to exist before requestDateDetail runs, since onSuccess feeds it the
        // diary list.
        dateDetailsListAdapter = new DateDetailsListAdapter(this);
        listView.setAdapter(dateDetailsListAdapter);

        // The list is loaded as one block, so pull-to-refresh and paging stay off; it is reloaded
        // by the receiver or the refresh button instead.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setAutoLoadMore(false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                if(FastDoubleClickTestTools.isFastDoubleClick()) return;
                try {
                    // List items arrive only through onSuccess, which sets starEvent first, so a
                    // clicked item always comes with the star event of the same response.
                    DiaryInfo diaryInfo = (DiaryInfo) parent.getAdapter().getItem(position);
                    Intent intent = DiaryDetailsActivity.newActivityIntentWithDiaryInfoAndStarEvent(DateDetailsActivity.this, diaryInfo, starEvent);
                    startActivity(intent);
                } catch (SimpleIllegalArgumentException e) {
                    e.printStackTrace();
                }

            }
        });

        // Shows the device's date, not one from the server. Date.getMonth is zero-based, hence the
        // +1: on 5 March, the day view reads "5/" and the month view reads "3".
        Date now = new Date(System.currentTimeMillis());

        dateDayTextView.setText(now.getDate() + "/");
        dateMonthTextView.setText((now.getMonth() + 1) + "");


        writeDiaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // starEvent stays null until the first successful response; a
                    // SimpleIllegalArgumentException from building the intent is only printed, and
                    // nothing opens.
                    Intent intent = WriteDiaryActivity.newActivityIntentWithStarEvent(DateDetailsActivity.this, starEvent);
                    startActivity(intent);
                } catch (SimpleIllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });

        // Keeps the loading view in its loading state until onSuccess hides it; onFailure and
        // onRestart read that state.
        preloadingView.showLoading();
        requestDateDetail();
    }

    private void requestDateDetail() {
        String userId = LoginManageSingleton.getInstance.getLatestLoginNetRespondBean().getUserId();
        // Each call asks for the data as of the current time, and its handle replaces the stored
        // one, so onStop cancels the most recent request.
        DateDetailNetRequestBean dateDetailNetRequestBean = new DateDetailNetRequestBean(userId, System.currentTimeMillis());
        netRequestHandleForDateDetail = AppNetworkEngineSingleton.getInstance.requestDomainBean(dateDetailNetRequestBean, new IRespondBeanAsyncResponseListener<DateDetailNetRespondBean>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(DateDetailNetRespondBean dateDetailNetRespondBean) {
                setStarEvent(dateDetailNetRespondBean.getStarEvent());
                dateDetailsListAdapter.changeDataSource(dateDetailNetRespondBean.getDiaryList());
                preloadingView.hide();
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                // If no load has succeeded yet, the error is shown inside the loading view, whose
                // refresh button retries. Otherwise the list already on screen is kept and only a
                // toast appears.
                if(preloadingView.isLodaing()) {
                    preloadingView.showError(errorBean.getMsg());
                } else {
                    Toast.makeText(DateDetailsActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onEnd() {
            }
        });
    }

    private void setStarEvent(StarEvent starEvent) {
        this.starEvent = starEvent;
        // An empty or null id counts as no star event. In that case only the image changes, and
        // the layout's visibility is left as it was.
        if (!TextUtils.isEmpty(starEvent.getStarEventId())) {
            starEventLayout.setVisibility(View.VISIBLE);

            starEventTitleTextView.setText(starEvent.getTitle());
            starEventContentTextView.setText(starEvent.getContent());
            Glide
                    .with(this)
                    .load(starEvent.getCoverImageUrl())
                    .centerCrop()
                    .crossFade()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(dateStarImageView);

        } else {
            // 没有明星事件时随机显示一张默认图片
            int imageId = new Random().nextInt(3) + 1;
            GlobalConstant.EventImageEnum eventImageEnum = GlobalConstant.EventImageEnum.valueOfCode(imageId);
            int sourceId = eventImageEnum.getImageResourceId();
            dateStarImageView.setImageResource(sourceId);
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            DebugLog.e(TAG, "onReceive --> action = " + action);

            // The actions are compared by their enum names, the same strings the filter registers
            // in registerReceiver.
            if (action.equals(GlobalConstant.BroadcastAction.SendDiarySucceed.name())) {
                // 刷新列表
                requestDateDetail();
            } else if (action.equals(GlobalConstant.BroadcastAction.TokenInvalid.name())) {
                LoginManageSingleton.getInstance.logout();
                gotoLoginActivity();
            }

        }
    };

    private DateDetailsListAdapter dateDetailsListAdapter;

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(GlobalConstant.BroadcastAction.SendDiarySucceed.name());
        intentFilter.addAction(GlobalConstant.BroadcastAction.TokenInvalid.name());

        registerReceiver(broadcastReceiver, intentFilter);
    }

    private void gotoLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);

        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing login screen in the
        // task, and finish() then closes this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugLog.e(TAG, "onStop...");
        // Drops a reply still in flight, so no callback updates a screen that is not visible.
        netRequestHandleForDateDetail.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The first load that onStop cancelled is sent again while the screen still waits for it.
        if (preloadingView.isLodaing())
            requestDateDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.e(TAG, "onDestroy");

        // Pairs with the registration in onCreate.
        unregisterReceiver(broadcastReceiver);
    }
}
