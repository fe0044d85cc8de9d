/*
 * Turns a slide-data ResponseData into MeetSex11Fragment's card state. On success it may fill the
 * app-wide city once and sets the remaining-card count from slidelimit. It then either loads the
 * slide list into slideList and slideAdapter or shows no_times_ll. On failure it picks a view by
 * responseData.state, and each failure path sets the shown total to 0.
 */
package app.meet.listener;

import android.text.TextUtils;
import android.view.View;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AreaData;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.data.SlideData;
import com.brarorel.app.meet.MeetSex11Fragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.SPUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import app.util.CommonHelper;

/**
 * Handles the slide data response of MeetSex11Fragment.
 */
public final class MeetSex11DataListener implements OnResponseListener {
    public final MeetSex11Fragment fragment;

    public MeetSex11DataListener(MeetSex11Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        MeetSex11Fragment fragment = this.fragment;
        ResponseData responseData = (ResponseData) result;

        // isSuccess picks the branch; the state codes below are read only when it is false.
        if(responseData.isSuccess()){
            //加载滑动数据
            if(TextUtils.isEmpty(ChaApplication.cityName)&&TextUtils.isEmpty(ChaApplication.cityId)) {
                // City fields are filled only while cityName and cityId are both empty, so
                // they are set at most once. An empty area list leaves both empty, and the next
                // response tries again.
                if (responseData.data != null&&!TextUtils.isEmpty(((SlideData) responseData.data).getCityId())) {
                    // Only the first entry of the area list for the response's city id is used.
                    ArrayList<AreaData> areaDataList= (ArrayList) AppUtils.getAreaList(((SlideData) responseData.data).getCityId());
                    if(areaDataList.size()>0){
                        // The first area's name goes to cityName and the city id to
                        // cityId, and then "home_city" is posted.
                        ChaApplication.cityName=areaDataList.get(0).getName();
                        ChaApplication.cityId=((SlideData) responseData.data).getCityId();
                        CommonHelper.postEventMessage("home_city", EventBus.getDefault());
                    }
                }
            }

            if (responseData.data != null&&!TextUtils.isEmpty(((SlideData) responseData.data).getSlidelimit())) {
                // slidelimit is parsed as a decimal integer; for example, "5" sets remainingCards
                // to 5 and shows 5. When the list below is empty, updateTotalNum(0) follows, so
                // the shown total becomes 0 while remainingCards stays 5.
                fragment.remainingCards = Integer.parseInt(((SlideData) responseData.data).getSlidelimit());
                fragment.updateTotalNum(fragment.remainingCards);
            }

            if (responseData.data != null&&((SlideData) responseData.data).getList()!=null&&((SlideData) responseData.data).getList().size()!=0) {
                fragment.no_times_ll.setVisibility(View.GONE);
                fragment.error_ll.setVisibility(View.GONE);
                //不为空更新并加载
                fragment.slideList.clear();
                fragment.slideList.addAll(((SlideData) responseData.data).getList());
                fragment.slideAdapter.notifyDataSetChanged();
                // The "sex_1_splash" event is posted while the saved flag is false or absent. This
                // listener never writes the flag, so it posts on each non-empty load until other
                // code sets it.
                if(!(boolean)SPUtils.get("sex_1_splash",false)){
                    CommonHelper.postEventMessage("sex_1_splash", EventBus.getDefault());
                }
            } else {
                fragment.no_times_ll.setVisibility(View.VISIBLE);
                fragment.error_ll.setVisibility(View.GONE);
                fragment.updateTotalNum(0);

            }
        }else{
            // State 4002 shows no_times_2_tv along with no_times_ll; 4003 shows no_times_ll but
            // hides no_times_2_tv.
            if(responseData.state==4002){
                fragment.no_times_2_tv.setVisibility(View.VISIBLE);
                fragment.no_times_ll.setVisibility(View.VISIBLE);
                fragment.error_ll.setVisibility(View.GONE);
                fragment.updateTotalNum(0);
            }else if(responseData.state==4003){
                fragment.error_ll.setVisibility(View.GONE);
                fragment.no_times_2_tv.setVisibility(View.GONE);
                fragment.no_times_ll.setVisibility(View.VISIBLE);
                fragment.updateTotalNum(0);
            }else{
                // Any other state shows error_ll and binds a new MeetSex11RetryListener to
                // retry_tv, replacing the earlier one.
                fragment.retry_tv.setOnClickListener(new MeetSex11RetryListener(fragment));
                fragment.error_ll.setVisibility(View.VISIBLE);
                fragment.no_times_ll.setVisibility(View.GONE);
                fragment.updateTotalNum(0);
            }
        }

    }
}
