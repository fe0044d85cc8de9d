/*
 * Shows one of four user lists, chosen by listType, in a paged RecyclerView with pull-to-refresh,
 * load-more and an empty-state view. onCreateView binds the views, and onViewCreated then builds
 * the adapter and requests the first page with a loading dialog. Lists 0 and 1 go through
 * loadUserList and lists 2 and 3 through loadUserRecords; each hands the server response to a
 * listener built with this fragment. Those listeners share the fragment's public state, such as
 * page, adapter and needReload. When listType is not 0 and ChaApplication.userId is "0", the
 * unlock prompt is shown, and each row masks the nickname and blurs the avatar.
 */
package com.brarorel.app.mine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mine.listener.UserListCheckedResponseListener;
import app.mine.listener.UserListItemClickListener;
import app.mine.listener.UserListLoadMoreListener;
import app.mine.listener.UserListRefreshListener;
import app.mine.listener.UserListResponseListener;
import app.mine.listener.UserListVipClickListener;
import app.util.CommonHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AreaData;
import com.brarorel.app.data.HistoryListBean;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.BaseLoadMoreView;

import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class UserListPageFragment extends BaseFragment {

    /**
     * Set from ButterKnife.bind in onCreateView; it holds the binding that fills and later clears
     * pullRefresh, recyclerView and unlock_tv.
     */
    public Unbinder unbinder;
    /*
     * 控件
     * */
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;//刷新控件
    @BindView(R.id.user_list_rlv)
    public RecyclerView recyclerView;//用户列表
    @BindView(R.id.unlock_tv)
    public TextView unlock_tv;//解锁
    /*
     * view
     * */
    public View emptyView;//空列表状态显示
    /*
     * recyclerView
     * */
    public BaseQuickAdapter<HistoryListBean, BaseViewHolder> adapter;
    //头像图片处理
    public MultiTransformation<Bitmap> avatarTransformation;
    /*
     * 页面类型
     * */
    public int listType = 0;//我喜欢的、喜欢我的、访客历史记录、最近浏览
    /**
     * Sent as the "page" parameter by both request methods; this class only reads it, starting
     * from 1.
     */
    public int page = 1;
    /*
     * 标记重新加载数据
     * */
    public boolean needReload = false;

    /*
     * 获取喜欢的、喜欢我的列表
     * @param avatar_class 喜欢的:'' 喜欢我的:'fans'
     * @param isShowLoadingDialog true-加载时显示弹框
     * */
    public final void loadUserList(boolean isShowLoadingDialog,String avatar_class) {
        // Stops the pull-to-refresh spinner before the request, so the only progress shown is the
        // optional loading dialog; loadUserRecords does not do this.
        pullRefresh.setRefreshing(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", avatar_class);
        map.put("page", page);
        // The response goes to a UserListResponseListener built with this fragment;
        // isShowLoadingDialog decides whether the observer shows its dialog.
        ProgressObserver observer = new ProgressObserver<>(new UserListResponseListener(this),activity,isShowLoadingDialog);
        // The raw map is passed through netFactory.buildParams before it reaches getUserLikeList.
        CommonHelper.subscribeWithProgress(netFactory, RetrofitHttpUtil.getApiService().getUserLikeList(netFactory.buildParams(map)), observer);
    }

    /*
     * 获取访客记录、最近浏览记录
     * @param visit_class:访客记录-"" 最近浏览-"1"
     * */
    public final void loadUserRecords(boolean isShowLoadingDialog, String visit_class){
        // The map starts with the single "type" entry, and "page" is added after it, so each
        // request carries both keys.
        HashMap map = CommonHelper.singletonHashMap("type", visit_class);
        map.put("page", page);
        // Record lists use a different listener than loadUserList,
        // UserListCheckedResponseListener, which gets the same fragment reference.
        ProgressObserver observer = new ProgressObserver<>(new UserListCheckedResponseListener(this),activity,isShowLoadingDialog);
        CommonHelper.subscribeWithProgress(netFactory, RetrofitHttpUtil.getApiService().getUserRecordList(netFactory.buildParams(map)), observer);
    }

    /*
     * 非"我喜欢的"列表且ChaApplication.userId为"0"时显示解锁
     * */
    public final void updateUnlockView() {
        // For example, listType 2 with userId "0" shows the prompt, while listType 0 hides it
        // whatever the userId.
        unlock_tv.setVisibility((listType != 0 && ChaApplication.userId.equals("0")) ? View.VISIBLE : View.GONE);
        // The click listener is attached again on every call, even when the view is hidden.
        unlock_tv.setOnClickListener(new UserListVipClickListener(this));
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound here, because onViewCreated uses pullRefresh and recyclerView
        // straight away.
        View view = View.inflate(activity, R.layout.fragment_user_list_page, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on a first resume unless the flag is already true, because onViewCreated has
        // already started the first load.
        if (needReload){
            updateUnlockView();
            // Uses the same listType-to-request mapping as onViewCreated, so a reload fetches the
            // same list, using whatever value page holds at the time.
            switch (listType){
                case 0://我喜欢的列表
                    loadUserList(true,"");
                    break;
                case 1://喜欢我的列表
                    loadUserList(true,"fans");
                    break;
                case 2://访客记录
                    loadUserRecords(true,"");
                    break;
                case 3://最近浏览
                    loadUserRecords(true,"1");
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated with no parent and handed to the adapter below as the view shown while the list
        // is empty; tv_empty gets its text from the listType switch at the end.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        pullRefresh.setOnRefreshListener(new UserListRefreshListener(this));
        //圆角变换，创建后未使用
        new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dp2px(activity,10),0, RoundedCornersTransformation.CornerType.ALL));
        // Blurs first and then crops to a circle; this transformation is applied only to masked
        // rows.
        avatarTransformation = new MultiTransformation<>(new BlurTransformation(20,6), new CircleCrop());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Built as a raw BaseQuickAdapter, so convert gets an Object and casts it to
        // HistoryListBean.
        adapter = new BaseQuickAdapter(R.layout.item_user_list_page) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, Object o) {
                HistoryListBean userListData = (HistoryListBean)o;
                TextView nameTv= baseViewHolder.getView(R.id.item_name_tv);

                //mBrief 描述
                if (!TextUtils.isEmpty(userListData.getBrief())){
                    baseViewHolder.setText(R.id.item_brief_tv, userListData.getBrief());
                }else{
                    baseViewHolder.setText(R.id.item_brief_tv, "暂未填写");
                }

                //mAge 年龄
                if (!TextUtils.isEmpty(userListData.getAge())){
                    baseViewHolder.setText(R.id.item_age_tv,userListData.getAge());
                }else{
                    // The age text is cleared explicitly because RecyclerView reuses rows, and
                    // otherwise a previous user's age would stay.
                    baseViewHolder.setText(R.id.item_age_tv,"");
                }

                //1-男 2-女
                if (!TextUtils.isEmpty(userListData.getSex())){
                    ImageView ageIv =baseViewHolder.getView(R.id.item_age_iv);
                    LinearLayout ageLl =baseViewHolder.getView(R.id.item_age_ll);
                    if (userListData.getSex().equals("1")){
                        ageIv.setImageResource(R.drawable.ic_male);
                        ageLl.setBackground(getResources().getDrawable(R.drawable.shape_6_09cdee));
                    }else if (userListData.getSex().equals("2")){
                        ageIv.setImageResource(R.drawable.ic_female);
                        ageLl.setBackground(getResources().getDrawable(R.drawable.shape_6_fe79b8));
                    }
                }else{
                    ((ImageView) baseViewHolder.getView(R.id.item_age_iv)).setImageResource(R.drawable.ic_female);
                    baseViewHolder.getView(R.id.item_age_ll).setBackground(getResources().getDrawable(R.drawable.shape_6_fe79b8));
                }

                // Only lists 2 and 3 set the name colour and the city/status line; lists 0 and 1
                // leave those views as they are.
                switch (listType){
                    case 0://我喜欢的
                        break;
                    case 1://喜欢我的
                        break;
                    case 2://访客记录
                    case 3://最近浏览
                        // A vipLevel of "0" gets one name colour, and every other value gets the
                        // other.
                        if(userListData.getVipLevel().equals("0")){
                            baseViewHolder.setTextColor(R.id.item_name_tv,Color.parseColor("#263C40"));
                        }else{
                            baseViewHolder.setTextColor(R.id.item_name_tv,Color.parseColor("#F10A0E"));
                        }
                        String mCityName="";
                        String des="";
                        //在线-"5"，离线-其他值
                        if(userListData.getOnline().equals("5")){
                            // In BaseQuickAdapter, setGone(id, true) makes the view visible, so
                            // the online icon shows only for "5" and is hidden otherwise.
                            baseViewHolder.setGone(R.id.ic_online_iv,true);
                            des="在线";
                        }else{
                            // When offline, the status text comes from getNewest instead of a
                            // fixed word.
                            des = userListData.getNewest();
                            baseViewHolder.setGone(R.id.ic_online_iv,false);
                        }
                        //城市名·在线状态
                        if (!TextUtils.isEmpty(userListData.getCityId())){
                            // City id "0" uses ChaApplication.cityName as the city name;
                            // otherwise the first parsed area is used. For example, "A" online
                            // gives "A·在线". An empty id, or no parsed area, leaves only the
                            // status.
                            if (userListData.getCityId().equals("0")) {
                                String cityName = ChaApplication.cityName;
                                mCityName = cityName + "·";
                            } else {
                                // Only the first parsed area gives the city name; any further
                                // entries are ignored.
                                List<AreaData> areaData = AppUtils.parseAreas(userListData.getCityId());
                                if (areaData.size() > 0) {
                                    mCityName = areaData.get(0).getName() + "·";
                                }
                            }
                        }
                        baseViewHolder.setText(R.id.item_online_tv,mCityName+des);
                        break;
                    default:
                        break;
                }
                /*
                * 非"我喜欢的"列表且ChaApplication.userId为"0"：昵称以*显示，头像模糊 */
                if(listType != 0 && ChaApplication.userId.equals("0")){
                    if (!TextUtils.isEmpty(userListData.getNickName())){
                        // The mask starts with one "*" and adds one per character, so it is one
                        // longer than the name; for example "Amy" (3 chars) becomes "****".
                        int index=userListData.getNickName().length();
                        String str="*";
                        for (int i=0;i<index;i++){
                            str=CommonHelper.concatStrings(str,"*");
                        }
                        nameTv.setText(str);
                    }else{
                        // A missing nickname still shows three stars, so masked rows never look
                        // empty.
                        nameTv.setText("***");
                    }

                    // The avatar URL is passed as given and drawn with avatarTransformation; if
                    // loading fails, ic_default_head is shown.
                    Glide.with(mContext).load(userListData.getAvatar()).apply(RequestOptions.bitmapTransform(avatarTransformation))
                            .apply(AppUtils.defaultOptions()).apply(RequestOptions.errorOf(R.drawable.ic_default_head))
                            .into((ImageView) baseViewHolder.getView(R.id.item_avatar_iv));
                }else{
                    RequestManager manager = Glide.with(mContext);
                    // An empty avatar becomes a null model rather than a GlideUrl with an empty
                    // string; what then shows depends on AppUtils.avatarOptions.
                    GlideUrl url = TextUtils.isEmpty(userListData.getAvatar()) ? null : new GlideUrl(userListData.getAvatar(), Headers.DEFAULT);
                    RequestBuilder builder = manager.load(url);
                    builder.apply(RequestOptions.circleCropTransform())
                            .apply(AppUtils.avatarOptions())
                            .into((ImageView) baseViewHolder.getView(R.id.item_avatar_iv));
                    //昵称
                    nameTv.setText(userListData.getNickName());
                }
            }
        };

        /*
         * 列表点击事件
         * */
        adapter.setOnItemClickListener(new UserListItemClickListener(this));
        /*
         * 上拉加载更多
         * */
        adapter.setOnLoadMoreListener(new UserListLoadMoreListener(this),recyclerView);
        // The empty view appears whenever the adapter has no data, after the first response as
        // well as before it.
        adapter.setEmptyView(emptyView);
        // Replaces the library's default footer with BaseLoadMoreView for load-more states.
        adapter.setLoadMoreView((new BaseLoadMoreView()));
        // The adapter is attached before the first request below, so the response listener has a
        // ready adapter to fill.
        recyclerView.setAdapter(adapter);

        // Sets the empty-state text for the chosen list, then loads its first page with the
        // loading dialog; any other listType loads nothing and keeps the layout's empty text.
        switch (listType){
            case 0:
                tv_empty.setText("还没有我喜欢的记录哦");
                loadUserList(true,"");
                break;
            case 1:
                tv_empty.setText("还没有喜欢我的记录哦");
                loadUserList(true,"fans");
                break;
            case 2:
                tv_empty.setText("还没有访客记录哦");
                loadUserRecords(true,"");
                break;
            case 3:
                tv_empty.setText("还没有浏览哦");
                loadUserRecords(true,"1");
                break;
            default:break;
        }

    }

}
