/*
 * Shows the current user's orders in a RecyclerView and turns asynchronous results into screen
 * changes. initView asks MineAdapterAsync for the order list, and the matching result event builds
 * a MineRecviewAdapter11 over the list cached in Constant. Tapping a row fills the shared bundle
 * field and requests a detail call chosen by the order's type. The detail result then reads that
 * bundle and opens ContentServiceDetailActivity, so the click must come before its result. Agree,
 * delete and pickup results either reload the list or show a popup, and merchant-info results
 * either open the dialer or open ServiceDetailActivity.
 */
package com.alsanex.bang.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.ContentServiceDetailActivity;
import com.alsanex.bang.activity.activity.ServiceDetailActivity;
import com.alsanex.bang.activity.adapter.MineMyRequestGroupListviewAdapter;
import com.alsanex.bang.activity.adapter.orderadapter.MineRecviewAdapter11;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.model.MineMyRequestChildItem;
import com.alsanex.bang.model.MineMyRequestGroupItem;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.GetMerchantRequestBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderList;
import com.alsanex.bang.reqadapter.mine.bean.sub.MerchantInfo;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.util.List;

/**
 * Both onEvent overloads override BaseFragment methods: one takes the tools MsgBean, which carries
 * a text message, and the other takes the reqadapter MsgBean, which carries an event code and
 * data.
 */
public class MineRequestFragment01 extends BaseFragment {

    private int visibleLastIndex = 0;// 最后的可视项索引
    private int visibleItemCount;// 当前窗口可见项总数
    private View loadMoreView;
    private Button loadMoreButton;
    private int dataSize = 0;
    private int childCount;
    /**
     * Replaced with a fresh Bundle on every row tap and then read by the detail-result branches of
     * onEvent. A detail result therefore finds the keys of the last tapped order, and its extra
     * object is added to them.
     */
    private Bundle bundle;
    /**
     * Static and not final, so all instances share one value. Its value 0 is used in several ways:
     * as the last argument of getMyOrderList, as the index of the first element of result lists,
     * as the errCode meaning success, and as the myState and childOrderState extras.
     */
    private static int ORDER_STATIC_ZERO = 0;

    private int groupCount;
    private MineMyRequestGroupListviewAdapter groupAdatper;
    MineMyRequestGroupItem mmgitem;
    List<MineMyRequestChildItem> list;
    MineMyRequestChildItem mmcitem;
    List<MerchantInfo> merchantInfo;
    private long merchantId;
    /**
     * Checked for null before the load-more footer is removed, so those removals only happen when
     * a ListView has been set.
     */
    private ListView groupListview;
    private RecyclerView reclclerView;
    private SwipeMenuListView childlistview;
    private DisplayMetrics disPlayMetrics;
    /**
     * The order behind the last tapped row. Its id and type decide which detail request is sent.
     */
    GetMyOrderList myGroupMyOrderlist;
    private Context mContext;
    private MineRecviewAdapter11 mineAdapter;
    private TextView txt_showdanju;
    /**
     * Root view kept from onCreateView. The agree popup uses it as its anchor.
     */
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disPlayMetrics = getResources().getDisplayMetrics();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.mine_request_fragment01, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // Runs here rather than in onCreateView because initView looks views up through getView(),
        // which is only non-null after onCreateView has returned.
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Detail screens started with request code 1 come back here, and nothing beyond the base
        // handling happens.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        reclclerView = (RecyclerView) getView().findViewById(R.id.groupListview);
        // A LinearLayoutManager gives a vertical single-column list. The RecyclerView draws
        // nothing until a layout manager is set.
        reclclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        txt_showdanju = (TextView) getView().findViewById(R.id.txt_showdanju);
        // The response comes back as an event with code getMyOrderListType, and that branch of
        // onEvent builds the adapter.
        MineAdapterAsync.getMyOrderList(Constant.getMyOrderListType, Constant.userid, ORDER_STATIC_ZERO);
    }

    // 刷新订单列表
    @Override
    public void onEvent(MsgBean mb) {
        if (mb.getMsg().equals("mineRequestFragment1Refrsh")) {
            // Clearing the adapter removes the old rows right away, so the list stays empty until
            // the reloaded list arrives.
            reclclerView.setAdapter(null);
            MineAdapterAsync.getMyOrderList(Constant.getMyOrderListType, Constant.userid, ORDER_STATIC_ZERO);
        }
    }

    @Override
    public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
        // Each branch tests the event code and treats null data as a server failure, showing the
        // busy toast.
        if (msb.getEventCode() == Constant.getUserOrderDetailByIDType) {
            if (msb.getData() != null) {
                Constant.mineOrderDetailList = (List) msb.getData();
                // An empty list skips navigation here, as in the 1074, 1066, 1067 and 1075
                // branches.
                if (Constant.mineOrderDetailList.size() != 0) {
                    // Relies on the bundle created by the row tap and uses only the first detail
                    // in the list.
                    bundle.putSerializable("orderDtails", Constant.mineOrderDetailList.get(0));
                    bundle.putLong("faburen_userid", Constant.mineOrderDetailList.get(0).getPublisher_userid());
                    Intent intent = new Intent();
                    // Unlike the other detail branches, this one names the activity class by
                    // string and uses SINGLE_TOP with plain startActivity, so no result comes back
                    // for it.
                    intent.setClassName(getActivity().getApplication(), "com.alsanex.bang.activity.activity.ContentServiceDetailActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("mybundle", bundle);
                    startActivity(intent);
                }
            } else {
                Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.findTransportOrderDetailByIDType) {
            if (msb.getData() != null) {
                // 获取拖车订单详情
                Constant.findTransportOrderDetailByIDList = (List) msb.getData();
                // An empty result ends the method without a toast, and the cached empty list stays
                // in Constant.
                if (Constant.findTransportOrderDetailByIDList.size() == 0) {
                    return;
                }
                // Both transport branches store under the key findTransportOrderDetail, and both
                // rental branches store under findCarRentalOrderDetail, so the detail screen reads
                // one key for each kind.
                bundle.putSerializable("findTransportOrderDetail", Constant.findTransportOrderDetailByIDList.get(0));
                bundle.putLong("faburen_userid", Constant.findTransportOrderDetailByIDList.get(0).getPublisher_userid());
                Intent intent = new Intent(getActivity(),
                        ContentServiceDetailActivity.class);
                intent.putExtra("mybundle", bundle);
                startActivityForResult(intent, 1);
            } else {
                Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.getTranportOrderDetailByIDType) {
            if (msb.getData() != null) {
                // 获取接市场订单详情
                Constant.getTranportOrderDetailByIDList = (List) msb.getData();
                if (Constant.getTranportOrderDetailByIDList.size() == 0) {
                    return;
                }
                bundle.putSerializable("findTransportOrderDetail", Constant.getTranportOrderDetailByIDList.get(0));
                bundle.putLong("faburen_userid", Constant.getTranportOrderDetailByIDList.get(0).getPublisher_userid());
                Intent intent = new Intent(getActivity(),
                        ContentServiceDetailActivity.class);
                intent.putExtra("mybundle", bundle);
                startActivityForResult(intent, 1);
            } else {
                Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.getRentOrderDetailByIDType) {
            if (msb.getData() != null) {
                // 接市场的租车订单详情（接市场的租车发布人）
                Constant.getRentOrderDetailByIDList = (List) msb.getData();
                if (Constant.getRentOrderDetailByIDList.size() == 0) {
                    return;
                }
                bundle.putSerializable("findCarRentalOrderDetail",
                        Constant.getRentOrderDetailByIDList.get(0));
                bundle.putLong("faburen_userid", Constant.getRentOrderDetailByIDList.get(0).getPublisher_userid());
                Intent intent = new Intent(getActivity(),
                        ContentServiceDetailActivity.class);
                intent.putExtra("mybundle", bundle);
                startActivityForResult(intent, 1);
            } else {
                Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.findCarRentalOrderDetailByIDType) {
            if (msb.getData() != null) {
                // 获取租车订单详情
                Constant.findCarRentalOrderDetailByIDList = (List) msb.getData();
                if (Constant.findCarRentalOrderDetailByIDList.size() == 0) {
                    return;
                }
                bundle.putSerializable("findCarRentalOrderDetail",
                        Constant.findCarRentalOrderDetailByIDList.get(0));
                bundle.putLong("faburen_userid", Constant.findCarRentalOrderDetailByIDList.get(0).getPublisher_userid());
                Intent intent = new Intent(getActivity(),
                        ContentServiceDetailActivity.class);
                intent.putExtra("mybundle", bundle);
                startActivityForResult(intent, 1);
            } else {
                Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.getMyOrderListType) {
            if (msb.getData() != null) {
                // The row listener reads this static list by position rather than a copy, so a tap
                // always indexes the most recently received list.
                Constant.getMyOrderList = (List) msb.getData();
                // An empty list still gets an adapter, and txt_showdanju is shown over it as the
                // empty-state text.
                if (Constant.getMyOrderList.size() != 0) {
                    txt_showdanju.setVisibility(View.GONE);
                } else {
                    txt_showdanju.setVisibility(View.VISIBLE);
                }
                // A new adapter is built for every list result, and its click listener is attached
                // after setAdapter.
                mineAdapter = new MineRecviewAdapter11(Constant.getMyOrderList, getActivity());
                reclclerView.setAdapter(mineAdapter);
                mineAdapter.setOnRecyclerViewListener(new MineRecviewAdapter11.OnRecyclerViewListener() {
                    @Override
                    public void onItemClick(int position, SwipeMenuListView swipeMeunListView) {
                        myGroupMyOrderlist = Constant.getMyOrderList.get(position);
                        byte ordertype = myGroupMyOrderlist.getOrdertype();
                        long serviceid = myGroupMyOrderlist.getServiceid();
                        bundle = new Bundle();
                        // For status 12 the first entry of merchant_datalist supplies merchantId,
                        // so such an order is expected to carry at least one merchant.
                        if (Constant.getMyOrderList.get(position).getStatus() == 12) {
                            bundle.putLong("merchantId", Constant.getMyOrderList.get(position)
                                    .getMerchant_datalist().get(ORDER_STATIC_ZERO).getMerchant_userid());
                        }
                        // myState and childOrderState are always 0 from this screen.
                        bundle.putInt("myState", ORDER_STATIC_ZERO);
                        bundle.putInt("orderState", myGroupMyOrderlist.getStatus());
                        bundle.putLong("orderId", myGroupMyOrderlist.getOrderid());
                        bundle.putInt("childOrderState", ORDER_STATIC_ZERO);
                        bundle.putByte("ordersType", ordertype);
                        bundle.putLong("typeserviceid", serviceid);
                        // Picks the detail call. Ordertype 3 with serviceid 4 requests the
                        // car-rental detail. Ordertype 3 with any other serviceid, such as 2,
                        // requests the transport detail. Every other ordertype requests the user
                        // order detail. Each reply returns through the matching branch above.
                        if (ordertype == 3) {
                            if (serviceid == 4L) {
                                // 获取租车订单详情
                                MineAdapterAsync.findCarRentalOrderDetailByID(Constant.findCarRentalOrderDetailByIDType, myGroupMyOrderlist.getOrderid());
                            } else {
                                // 获取拖车订单详情
                                MineAdapterAsync.findTransportOrderDetailByID(Constant.findTransportOrderDetailByIDType, myGroupMyOrderlist.getOrderid());
                            }
                        } else {
                            // 获取订单详情
                            MineAdapterAsync.getUserOrderDetailByID(Constant.getUserOrderDetailByIDType, myGroupMyOrderlist.getOrderid());
                        }
                    }
                });
            } else {
                // Null data only shows the empty-state text, and any adapter already set keeps its
                // rows.
                txt_showdanju.setVisibility(View.VISIBLE);
            }
        } else if (msb.getEventCode() == Constant.getMerchantRequestType) {
            if (msb.getData() != null) {
                // An errCode of 0 means the agree call succeeded.
                Constant.getMerchantRequestBean = (GetMerchantRequestBean) msb.getData();
                if (Constant.getMerchantRequestBean.getErrCode() == ORDER_STATIC_ZERO) {
                    Utils.toastMessage(getActivity(), "同意成功");
                    // Notifies other subscribers on EventCache.bus with the text mineActivity
                    // before the list is reloaded.
                    MsgBean mb = new MsgBean();
                    mb.setMsg("mineActivity");
                    EventCache.bus.post(mb);
                    if (groupListview != null) {
                        // The footer is removed before reloading, so a later list does not show a
                        // stale load-more footer.
                        groupListview.removeFooterView(loadMoreView);
                    }
                    MineAdapterAsync.getMyOrderList(Constant.getMyOrderListType, Constant.userid, ORDER_STATIC_ZERO);
                } else {
                    Utils.toastMessage(getActivity(), "同意失败");
                }
            } else {
                Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.getMerchantRequestType2) {
            // 服务点/拖车公司 取货完成
            if (msb.getData() != null) {
                // Kept in a local variable, unlike the agree branch, which caches its result in
                // Constant.
                GetMerchantRequestBean gmrb = (GetMerchantRequestBean) msb.getData();
                if (gmrb.getErrCode() == ORDER_STATIC_ZERO) {
                    // Success only opens the popup. Closing the popup is what posts the follow-up
                    // message.
                    showServicePointAgreePopwindow();
                } else {
                    Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
                }
            } else {
                Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.deleteMerchantType) {
            // 删除订单
            if (msb.getData() != null) {
                // Unboxing the Boolean payload gives the delete outcome, which is also kept in
                // Constant.
                Constant.isDeleteMerchant = (Boolean) msb.getData();
                if (Constant.isDeleteMerchant) {
                    Utils.toastMessage(getActivity(), "删除成功");
                    if (groupListview != null) {
                        groupListview.removeFooterView(loadMoreView);
                    }
                    // After a successful delete the whole list is requested again from the start
                    // rather than removing the row locally.
                    MineAdapterAsync.getMyOrderList(Constant.getMyOrderListType, Constant.userid, ORDER_STATIC_ZERO);
                } else {
                    Utils.toastMessage(getActivity(), "删除失败");
                }
            } else {
                Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.deleteMerchant3Type) {
            // 删除分笔订单
            if (msb.getData() != null) {
                Constant.isDeleteMerchant3 = (Boolean) msb.getData();
                if (Constant.isDeleteMerchant3) {
                    Utils.toastMessage(getActivity(), "删除成功");
                    if (groupListview != null) {
                        groupListview.removeFooterView(loadMoreView);
                    }
                    // Split-order deletion ends the same way as whole-order deletion: toast,
                    // footer removal, reload.
                    MineAdapterAsync.getMyOrderList(Constant.getMyOrderListType, Constant.userid, ORDER_STATIC_ZERO);
                } else {
                    Utils.toastMessage(getActivity(), "删除失败");
                }
            } else {
                Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.getMyOrderServeMerchantInfoType) {
            // 关于拨打商户电话
            if (msb.getData() != null) {
                Constant.getMyOrderServeMerchantInfo = (List) msb.getData();
                // An empty list shows the busy message instead of dialing.
                if (Constant.getMyOrderServeMerchantInfo.size() == 0) {
                    Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
                    return;
                }
                // Dials the first merchant returned.
                String tel = Constant.getMyOrderServeMerchantInfo.get(ORDER_STATIC_ZERO).getMerchant_tel();
                dialPhoneNumber(tel, getActivity());
            } else {
                Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.getMyOrderServeMerchantInfoTypeMine) {
            // 服务点介绍
            if (msb.getData() != null && !((List) msb.getData()).isEmpty()) {
                Constant.getMyOrderServeMerchantInfoMine = (List) msb.getData();
                Intent intent = new Intent(getActivity(), ServiceDetailActivity.class);
                // This local bundle shadows the field, so the keys from the last row tap are left
                // untouched. putExtras places the keys at the top level of the intent instead of
                // wrapping them under mybundle.
                Bundle bundle = new Bundle();
                bundle.putSerializable("mineServiceState", Constant.ServiceState);
                bundle.putSerializable("myOrderServiceMerchantInfo", Constant.getMyOrderServeMerchantInfoMine.get(ORDER_STATIC_ZERO));
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
            }
        }
    }

    // 同意
    private void showServicePointAgreePopwindow() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popWinView = inflater.inflate(R.layout.toastyiquhuobyservice_message_layout3, null);
        // MATCH_PARENT in both directions makes the popup cover the whole window.
        final PopupWindow popWinevaluate = new PopupWindow(popWinView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Without focus the popup would not receive input, as the existing note explains.
        popWinevaluate.setFocusable(true); // 不加这个获取不了焦点，popwindow listview就要消失
        ColorDrawable dw = new ColorDrawable(-436141032);
        popWinevaluate.setBackgroundDrawable(dw);
        popWinevaluate.setAnimationStyle(R.style.mypopwindow_anim_style);
        // showAtLocation needs a view only to find the window token. The fragment's root view is
        // passed here.
        popWinevaluate.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        RelativeLayout close_relativelayout = (RelativeLayout) popWinView
                .findViewById(R.id.close_relativelayout);
        close_relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then posts mineActivityagree, so the listener of that
                // message runs after the popup is gone.
                popWinevaluate.dismiss();
                MsgBean msb = new MsgBean();
                msb.setMsg("mineActivityagree");
                EventCache.bus.post(msb);
            }
        });
        popWinevaluate.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    // 已提车提示
    private void showServicePointCarPopwindow() {
        // Built the same way as the agree popup but with a different layout. Its close button
        // posts the same mineActivityagree message.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popWinView = inflater.inflate(R.layout.toastyitichebyservice_message_layout, null);
        final PopupWindow popWinevaluate = new PopupWindow(popWinView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWinevaluate.setFocusable(true); // 不加这个获取不了焦点，popwindow listview就要消失
        ColorDrawable dw = new ColorDrawable(-436141032);
        popWinevaluate.setBackgroundDrawable(dw);
        popWinevaluate.setAnimationStyle(R.style.mypopwindow_anim_style);
        popWinevaluate.showAtLocation(popWinView, Gravity.BOTTOM, 0, 0);
        RelativeLayout close_relativelayout = (RelativeLayout) popWinView
                .findViewById(R.id.close_relativelayout);
        close_relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWinevaluate.dismiss();
                MsgBean msb = new MsgBean();
                msb.setMsg("mineActivityagree");
                EventCache.bus.post(msb);
            }
        });
        popWinevaluate.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    // 实现点击电话号码直接进行拨打功能,传入电话号码
    public void dialPhoneNumber(String phoneNumber, Context context) {
        // ACTION_DIAL opens the dialer with the number already filled in and leaves the user to
        // place the call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Prefixes the scheme, so for example 12345 becomes the URI tel:12345.
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // If no app can handle the dial intent, the method does nothing instead of letting
        // startActivity throw.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
