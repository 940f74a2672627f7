/*
 * Holds the app's shared numeric codes, string keys, storage paths and mutable global state, all
 * as public static fields of one class with no methods. Final primitive and String fields with
 * literal values are compile-time constants that callers inline. The other fields are read and
 * written directly by other classes, so a value one class stores is what another class later
 * reads. These include lists of response beans, flags, ids, and Activity and Context references,
 * which start null, zero, false or at a sentinel unless an initializer is shown. Some codes
 * repeat, so distinct names do not guarantee distinct numbers.
 */
package com.alsanex.bang.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.detail.pending_orders.PendingOrderBean;
import com.alsanex.bang.activity.fragment.MineServiceState;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetBonusInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetRequestFriend;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetServiceList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetUserInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.QueryDisturbSetting;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUser;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import com.alsanex.bang.reqadapter.common.bean.sub.ActivityInfo;
import com.alsanex.bang.reqadapter.common.bean.sub.GetCity;
import com.alsanex.bang.reqadapter.common.bean.sub.GetWorkingStatus;
import com.alsanex.bang.reqadapter.mine.bean.GetMerchantRequestBean;
import com.alsanex.bang.reqadapter.mine.bean.ThridPartyLoginBean;
import com.alsanex.bang.reqadapter.mine.bean.UpdatePersonalInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.AlipayAccount;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindCarRentalOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindTransportOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetAppVersion;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidList;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidRentOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidTranportOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetFavoriteList;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessage;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessageDetails;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessageListCount;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderList;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderListCount;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderServeMerchantInfo;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyServiceList;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyServicenum;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetOrderRate;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetPersonalInfo;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetServiceAndOrderCount;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetTransactionDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetTransactionRecord;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetUserBankList;
import com.alsanex.bang.reqadapter.service.bean.sub.GetRentOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTranportOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderInList;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.OrderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.OrdersInList;
import com.alsanex.bang.reqadapter.service.bean.sub.OrdersInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderInList;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveOrders;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveTransporter;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and the class declares no methods, so callers reach everything as
 * Constant.NAME without creating an instance. Reading a literal static final field does not
 * initialize this class, because javac copies the value into the caller. Reading any other field
 * runs all static initializers in textual order, including the storage-path calls and the
 * ArrayList allocations near the end. After changing a constant's value, recompile every class
 * that uses it, or those classes keep the old number.
 */
public class Constant {
	/**
	 * Shares the value 10 with GETHOUSEKEEPMERCHANTSERVICE below. A switch cannot list both as
	 * case labels, because duplicate labels fail to compile. In an if/else chain, whichever
	 * comparison comes first wins for a code of 10.
	 */
	public static final long DATABASE_ERROR = 10;
	/**
	 * Readable Chinese text telling the user the server is busy and to try again later.
	 * TOAST_STRING_MESSAGE further down holds the same text as a separate literal, so editing one
	 * leaves the other unchanged.
	 */
	public static final String ERROR_MESSAGE = "服务器繁忙，请稍后再试";
	/**
	 * Result code 0 is paired in this block with DATABASE_ERROR (10) and, further down,
	 * OTHER_ERROR (500).
	 */
	public static final long SUCCESS = 0;//成功
	/**
	 * This run of upper-case codes climbs from 1 to 103, mostly one per line. Suffixed variants of
	 * one operation get numbers of their own: GETSERVICETYPE1 to GETSERVICETYPE5 are 1, 2, 21, 22
	 * and 41.
	 */
	public static final long GETSERVICETYPE1=1;
	public static final long GETSERVICETYPE2=2;
	public static final long GETCITYLIST=3;
	public static final long INSERTMERCHANTFAVORITE=4;
	public static final long DELMERCHANTFAVORITE=5;
	public static final long ACCEPTORDER=6;
	public static final long MERCHANTCANCELORDER=7;
	public static final long ORDERTOEDITING=8;
	public static final long GETREPAIRMERCHANTSERVICE=9;
	public static final long GETHOUSEKEEPMERCHANTSERVICE=10;
	public static final long INSERTUSERFAVORITE=11;
	public static final long DELUSERFAVORITE=12;
	public static final long DELETEREPIARSERVICE=13;
	public static final long DELETEHOUSEKEEPSERVICE=14;
	public static final long GETREPAIRMERCHANTSERVICE2=15;
	public static final long PUBLISHORDER=16;
	public static final long SUBMITREPAIRORDER=17;
	public static final long SUBMITHOUSEKEEPORDER=18;
	public static final long MERCHANTCANCELORDER2=19;
	/**
	 * DUPLICATE_PUBLICATION and EDITORDERINFO on the next line both hold 20. Code that compares
	 * against one also matches the other, and the pair cannot both be case labels in one switch.
	 */
	public static final long DUPLICATE_PUBLICATION=20;
	public static final long EDITORDERINFO=20;
	/**
	 * Numbering resumes at 21 after the shared 20. From here on, a name's value is not its
	 * position in the list plus a fixed offset.
	 */
	public static final long GETSERVICETYPE3=21;
	public static final long GETSERVICETYPE4=22;
	public static final long VALIDATEREPIAR=23;
	public static final long FINDREPIARINFO=24;
	public static final long ISHOUSEKEEP=25;
	public static final long FINDHOUSEKEEPINFO=26;
	public static final long PUBLISHREPIARSERVICE=27;
	public static final long PUBLISHHOUSEKEEPSERVICE=28;
	public static final long DELETEREPIARSERVICE2=29;
	public static final long DELETEHOUSEKEEPSERVICE2=30;
	public static final long EDITREPIAR=31;
	public static final long EDITHOUSEKEEP=32;
	/**
	 * UPLOADVIDEO and CITY_NULL are both 33. A handler that receives 33 cannot tell which of the
	 * two was meant from the number alone.
	 */
	public static final long UPLOADVIDEO=33;
	public static final long CITY_NULL=33;
	public static final long UPLOADIMAGEFORANDROID=34;
	public static final long GETREPAIRMERCHANTSERVICE3=35;
	public static final long GETHOUSEKEEPMERCHANTSERVICE2=36;
	public static final long ORDERTOEDITING2=37;
	public static final long ORDERTOEDITING3=38;
	public static final long GETHOUSEKEEPMERCHANTSERVICE3=39;
	public static final long UPLOADIMAGEFORANDROID2=40;
	public static final long GETSERVICETYPE5=41;
	public static final long ISTRANSPORT=42;
	public static final long FINDTRANSPORT=43;
	public static final long PUBLISHTRANSPORT=44;
	public static final long PUBLISHTRANSPORTORDER=45;
	public static final long PUBLISHCARRENTALORDER=46;
	public static final long GETTRANSPORTMERCHANTSERVICE=47;
	public static final long EDITTRANSPORT=48;
	public static final long DELETETRANSPORTSERVICE=49;
	public static final long EDITTRANSPORTORDERINFO=50;
	public static final long EDITCARRENTALORDERINFO=51;
	public static final long GETTRANSPORTMERCHANTSERVICE2=52;
	public static final long SUBMITTRANSPORTERORDER=53;
	public static final long SUBMITTRANSPORTERORDER2=54;
	public static final long VALIDATEREPIAR2=55;
	public static final long ISHOUSEKEEP2=56;
	public static final long ISTRANSPORT2=57;
	public static final long ACCEPTORDER2=58;
	/**
	 * UPLOADIMAGEFORANDROID3 and UPLOADIMAGEFORANDROID4 are both 59, so the numbering continues at
	 * 60 with PUBLISHREPIARSERVICE2.
	 */
	public static final long UPLOADIMAGEFORANDROID3=59;
	public static final long UPLOADIMAGEFORANDROID4=59;
	public static final long PUBLISHREPIARSERVICE2=60;
	public static final long PUBLISHHOUSEKEEPSERVICE2=61;
	public static final long PUBLISHTRANSPORT2=62;
	public static final long DELETEREPIARSERVICE3=63;
	public static final long DELETEHOUSEKEEPSERVICE3=64;
	public static final long DELETETRANSPORTSERVICE2=65;
	public static final long EDITREPIAR2=66;
	public static final long EDITHOUSEKEEP2=67;
	public static final long EDITTRANSPORT2=68;
	public static final long SENDNOTIFY=69;
	public static final long CHATUPLOADFILETYPE2=70;
	public static final long CREATEGROUP=71;
	public static final long GETGROUPINFO=72;
	public static final long GETGROUPINFO2=73;
	public static final long GETGROUPINFO3=74;
	public static final long GETGROUPINFO4=75;
	public static final long GETGROUPINFO5=76;
	public static final long UPLOADIMAGEFORANDROID5=77;
	public static final long UPLOADIMAGEFORANDROID6=78;
	public static final long UPLOADIMAGEFORANDROID7=79;
	public static final long UPLOADIMAGEFORANDROID8=80;
	public static final long UPLOADIMAGEFORANDROID9=81;
	public static final long UPLOADIMAGEFORANDROID10=82;
	public static final long GETUSERINFO=83;
	public static final long CHATUPLOADFILE2=84;
	public static final long GETUSERINFO2=85;
	public static final long GETUSERINFO3=86;
	/**
	 * GETGROUPINFO6 (88) and GETGROUPINFO7 (89) are declared before COLLECTCHAT (87). Declaration
	 * order is therefore not numeric order. The largest value in this run is GETUSERINFO4 at 103,
	 * on a later line.
	 */
	public static final long GETGROUPINFO6=88;
	public static final long GETGROUPINFO7=89;
	public static final long COLLECTCHAT=87;
	public static final long ACCUSATIONUSER=90;
	public static final long UPLOADIMAGEFORANDROID11=91;
	public static final long UPLOADIMAGEFORANDROID12=92;
	public static final long UPLOADIMAGEFORANDROID13=93;
	public static final long UPLOADFILETYPE2=94;
	public static final long CHAT_GET_GROUPLIST2=95;
	public static final long CHATUPLOADFILETYPE3=96;
	public static final long UPDATECHANNELID=97;
	public static final long GETALLMYGROUPLIST=98;
	public static final long GETSERVICELIST=99;
	public static final long SETGROUPDELFLAG=100;
	public static final long GETSERVICELIST2=101;
	public static final long DELETETRANSPORTSERVICE3=102;
	public static final long GETUSERINFO4=103;
	/**
	 * 500 lies outside both the 0–103 run above and the four-digit codes below, so it does not
	 * collide with any of them.
	 */
	public static final long OTHER_ERROR=500;
	/**
	 * These three names start the four-digit codes, which run through most of the file in no
	 * sorted order. Before adding one, search the whole file for the chosen number, because
	 * several values here are already used twice.
	 */
	public static final long getOldMobileCaptchaType=1108;
	public static final long OldMobileIdentifyType=1109;
	public static final long DTOCType = 1112;

	/**
	 接单
	 */
	public static final long merchantAcceptOrderType = 1034;
	/**
	 * The orderRepublic codes are scattered rather than contiguous: 1044, 1172, 1181 and 1180.
	 * Further down are 1193, 1197 and 1235.
	 */
	public static final long orderRepublicType = 1044;
	public static final long orderRepublicTypes = 1172;
	public static final long orderRepublicTypeDaichongfa = 1181;
	public static final long orderRepublicTypeDaiquerenQuxiao = 1180;
	/**删除订单
	 */
	public static final long deleteOrderTypeXiadan = 1179;
	/**
	 * 1193 sits next to 1194 on the following line. Together they are the highest codes in this
	 * local group.
	 */
	public static final long orderRepublicTypeReSendDelBig = 1193;
	public static final long deleteOrderTypeWeiwanchengDel = 1194;
	/**
	 * 1240 belongs with the 1235–1242 codes declared around it, between the hundred-range groups
	 * above and below.
	 */
	public static final long merchantCancelBidTypeToudanChexiao = 1240;
	/**
	 * getPersonalInfoType is 1069 and its numbered variant is 1148. The purpose-suffixed variants
	 * take 1290 to 1294 further down.
	 */
	public static final long getPersonalInfoType = 1069;
	public static final long getPersonalInfoType2 = 1148;
	public static final long orderRepublicTypeHuoYunWeiwanchengchongfa = 1235;
	/**
	 * Merchant-request codes: 1018 here, 1105, 1117, 1187, 1189 and 1195 further down. The price
	 * codes start at 1143.
	 */
	public static final long getMerchantRequestType = 1018;
	public static final long getMerchantRequestPrice = 1143;
	/**
	 * 支付宝充值
	 */
	public static final long getMerchantRequestPriceAilpay = 1145;
	/**
	 * The payment codes form two clusters. Alipay top-up, payment success and Alipay callback use
	 * 1145, 1144 and 1146. The WeChat pair uses 1241 and 1242.
	 */
	public static final long getMerchantRequestPriceWXpay = 1241;
	/**
	 * 微信支付回调
	 */
	public static final long paySuccessTypeWXpay = 1242;
	/**
	 * 支付宝支付回调
	 * paySuccessTypeAilPay
	 */
	public static final long paySuccessTypeAilPay = 1146;
	/**
	 * 支付成功回调
	 */
	public static final long paySuccessType = 1144;
	/**
	 * The red-packet codes cluster from 1138 to 1154: create 1138, this one 1140, info 1149 and
	 * 1151, group create 1150, group completion 1152, plus 1153 and 1154. One outlier is 1289
	 * below.
	 */
	public static final long getBonusType = 1140;
	/**
	 * 群红包完成领取
	 */
	public static final long getBonusTypeGroup = 1152;
	public static final long getBonusInfoType9 = 1154;
	public static final long getBonusInfoTypeGroup = 1153;
	/**
	 * 1289 also appears as updatePersonalInfoTypeChange two lines down. Both names compare equal
	 * to the same number.
	 */
	public static final long getBonusInfoTypeMineWang = 1289;
	public static final long getBonusInfoType1 = 1149;
	/**
	 * Not final and with no initializer, so it is null until some class assigns a list. Readers
	 * must handle null before iterating.
	 */
	public static List<GetBonusInfo> getBonusInfoList9;
	public static final long updatePersonalInfoTypeChange = 1289;
	/**
	 * 1290 is shared with chatUploadFileTypeDrag further down. The next two names take 1291 and
	 * 1292.
	 */
	public static final long getPersonalInfoTypeSendPer = 1290;
	public static final long getPersonalInfoTypeSendQun = 1291;
	public static final long getPersonalInfoTypeBoun = 1292;
	/**
	 * 发送红包
	 */
	public static final long createBonusType = 1138;
	/**
	 * 发送群红包
	 */
	public static final long createBonusTypeGroup = 1150;
	/**
	 * 获取红包的详情
	 */
	public static final long getBonusInfoType = 1151;
	/**
	 * The merchant-info codes are 1130, 1156 and 1176 here, and 1202, 1218, 1228, 1258 and 1284
	 * later. Each name carries its own value, except where noted for duplicates.
	 */
	public static final long getMyOrderServeMerchantInfoType = 1130;
	public static final long getMyOrderServeMerchantInfoTypeMine = 1156;
	public static final long getMyOrderServeMerchantInfoTypeMine1 = 1176;
	public static final long getPersonalInfoTypePay = 1294;
	/**
	 * 支付密码校验
	 */
	public static final long checkPayPasswordType = 1139;
	/**
	 * 1293 and getPersonalInfoTypePay (1294) complete the 1290–1294 block of personal-info
	 * variants.
	 */
	public static final long getPersonalInfoTypeTiXian = 1293;
	/**
	 * The wallet-password check has two codes: verifyPursePasswordType is 1123 and this variant is
	 * 1142. setPursePasswordType is 1121.
	 */
	public static final long verifyPursePasswordTypePayOnLine = 1142;
	/**
	 * The rating codes are 1040 here, with 1182 and 1196 as suffixed variants. rateServiceType
	 * (1047) and getOrderRateType (1038) are separate names with their own values.
	 */
	public static final long orderToRateType = 1040;
	/**
	 * 删除订单
	 */
	public static final long deleteOrderType = 1045;
	/**
	 * 删除订单
	 */
	public static final long deleteOrderTypeXiadanService = 1186;
	/**
	 * 获取订单详细信息
	 */
	public static final long getOrderDetailByIDType = 1052;
	/**
	 * identifyIDInfoType
	 */
	public static final long identifyIDInfoType = 1106;
	/**
	 * The 1121–1129 range holds the wallet, identity, bank-list, transaction and withdrawal codes,
	 * spread across this part of the file rather than kept together.
	 */
	public static final long verifyPursePasswordType = 1123;
	/**
	 * 用户验证
	 */
	public static final long verifyIdentityType = 1124;
	public static final long getTransactionRecordType = 1126;
	/**
	 * The user-favorite pair is 1158 to insert and 1159 to delete. The merchant-favorite pair,
	 * 1160 and 1161, is declared much later.
	 */
	public static final long insertuserfavoriteservice = 1158;
	/**
	 * 生成二维码
	 */
	public static final long GetQRCodeType = 1110;
	public static final long deluserfavoriteservice = 1159;
	/**
	 * Codes 1163 to 1169 run consecutively but are spread out. 1163–1165 and 1166 are here; 1167
	 * and 1168 (ishousekeep2, istransport2) come later, and acceptorder (1169) is in between.
	 */
	public static final long getservicejiazheng = 1164;
	public static final long getservicehuoyun = 1165;
	public static final long orderRepublicTypeweixiujiazheng = 1197;
	public static final long getserviceidweixiu = 1163;
	public static final long validaterepiar2 = 1166;
	public static final long orderToRepublicDelete = 1171;
	/**
	 * The Coll, Collent, CollentSer and CollSer suffixes mark codes in the 1243–1288 range. They
	 * are paired by name with the same operation's base code elsewhere.
	 */
	public static final long getOrderDetailByIDTypeCollent = 1247;
	public static final long getOrderDetailByIDTypeCollentSer = 1271;
	public static final long getOrderDetailByIDTypeCollSer = 1288;
	public static final long orderToRepublicTypexianchequxiao = 1183;
	public static final long orderToRepublicDeleteService = 1185;
	public static final long orderToRateTypeXianche = 1182;
	/**
	 * 1162 falls in the favorites block (1158–1161) even though the name belongs with the friend
	 * codes in the 2000s.
	 */
	public static final long procFriendTypeservice = 1162;
	/**
	 * 修改订单
	 */
	public static final long editorderinfomine = 1190;
	public static final long orderToRateTypeWeixiuJiazheng = 1196;
	/**
	 * The lower-case uploadimageforandroid11 (1188) differs from the upper-case
	 * UPLOADIMAGEFORANDROID11 (91). Java names are case-sensitive, so these are two fields with
	 * different values.
	 */
	public static final long uploadimageforandroid11 = 1188;
	/**
	 * 上传图片
	 */
	public static final long uploadimageforandroidmine1 = 1191;
	/**
	 * 接单
	 */
	public static final long merchantAcceptOrderTypeCar = 1118;
	/**
	 * 接单
	 */
	public static final long merchantAcceptOrderTypepriceOffline = 1177;
	/**
	 * 1116 and 1128 sit among 1113–1131, which mixes chat-upload, favorite, withdrawal and
	 * order-finish codes.
	 */
	public static final long orderServedType = 1116;
	public static final long checkWithdrawMoneyRecordType = 1128;
	/**
	 * 获取列表
	 */
	public static final long GetFavoriteListType = 1115;
	/**
	 * Search (1120) and delete (1119) go with GetFavoriteListType (1115) above.
	 */
	public static final long GetFavoriteListTypeSearch = 1120;
	public static final long deleteFavoriteType = 1119;


	/**
	 * 获取服务的数量
	 */
	public static final long getMyServicenumType = 1014;
	/**
	 * 获取服务和订单的数量
	 */
	public static final long getServiceAndOrderCountType = 1012;

	/**
	 * The count codes 1012 to 1015 are consecutive: service-and-order count 1012, message-list
	 * count 1013, service count 1014, order-list count 1015. newMobileIdentifyType (1111) is
	 * declared between them.
	 */
	public static final long getMessageListCountType = 1013;
	public static final long newMobileIdentifyType = 1111;
	public static final long getMyOrderListCountType = 1015;
	/**
	 * 获取好友列表的数量
	 */
	public static final long getFriendListListType = 2009;
	/**
	 * The do-not-disturb codes run 2032 to 2035 here, and the query codes 2036 and 2037 are
	 * declared later. Together they form 2032–2037.
	 */
	public static final long disturbSettingType = 2032;
	public static final long disturbSettingType1 = 2033;
	public static final long disturbSettingType2 = 2034;
	public static final long disturbSettingType3 = 2035;
	/**
	 * 获取订单详细信息
	 */
	public static final long getUserOrderDetailByIDType = 1016;
	/**
	 * 获取订单详细信息
	 */
	public static final long getUserOrderDetailByIDTypeMessageMine = 1215;
	/**
	 * The codes suffixed Message, MessageMine, Collect and Ser cover 1204 to 1288. Each variant of
	 * the same lookup has a unique value.
	 */
	public static final long findTransportOrderDetailByIDTypeMessageMine = 1211;
	public static final long getTranportOrderDetailByIDType = 1066;
	public static final long findCarRentalOrderDetailByIDTypeMessageMine = 1212;
	public static final long findTransportOrderDetailByIDTypeMessageMine22 = 1213;
	public static final long findCarRentalOrderDetailByIDTypeMessage22 = 1214;
	public static final long getUserOrderDetailByIDTypeMessage = 1205;
	public static final long getUserOrderDetailByIDTypeMessageCollect = 1221;
	public static final long getUserOrderDetailByIDTypeMessageCollectSer = 1277;
	public static final long getUserOrderDetailByIDTypeSer = 1274;
	/**
	 * 获取消息的详情
	 */
	public static final long getMessageDetailsType = 1114;
	/**
	 * 获取消息的详情
	 */
	public static final long getMessageDetailsTypeCollect = 1225;
	/**
	 * 获取消息的详情
	 */
	public static final long getMessageDetailsTypeCollectSer = 1281;
	/**
	 * getMyOrderServeMerchantInfoTypeMinePingjia
	 */
	public static final long getMyOrderServeMerchantInfoTypeMinePingjia = 1202;
	/**
	 * 1038 belongs to the order codes 1030 to 1047, which cover bids, accept, cancel, rate,
	 * republish and delete.
	 */
	public static final long getOrderRateType = 1038;
	/**
	 * getMessageType
	 */
	public static final long getMessageType = 1048;
	/**
	 * Numbered suffixes do not follow value order. getUserOrderDetailByIDType2 is 1023, Type3 is
	 * 1021, Type4 is 1025 and Type33 is 1175.
	 */
	public static final long getUserOrderDetailByIDType2 = 1023;
	public static final long getOrderRateTypeMessageCollectSer = 1285;
	public static final long getTransactionDetailByIDType = 1127;
	public static final long getUserOrderDetailByIDType33 = 1175;
	public static final long getOrderRateTypeMessageCollect = 1229;
	/**
	 * getOrderRateTypeMessage
	 */
	public static final long getOrderRateTypeMessage = 1216;
    /**
     * These two lines are indented with spaces instead of tabs. This makes no difference to the
     * compiler.
     */
    public static final long findCarRentalOrderDetailByIDType33 = 1173;
    public static final long findTransportOrderDetailByIDType33 = 1174;

	public static final long getUserOrderDetailByIDType3 = 1021;
	public static final long getUserOrderDetailByIDType4 = 1025;
	/**
	 * The my-order list codes are 1017 here, with Type2 1022, Type3 1020 and Type4 1024 below.
	 */
	public static final long getMyOrderListType = 1017;

	/**
	 * Six-digit activity and Alipay codes run 500020 to 500030. This one is 500022; the rest are
	 * declared near the end of the file.
	 */
	public static final long eGetActivityList = 500022;
	public static final long getMyOrderListType4 = 1024;
	public static final long getMyOrderListType2 = 1022;
	public static final long getMyOrderListType3 = 1020;
	/**
	 * The personal-info update codes are 2050 and 2051 here, plus updatePersonalInfoType 1070 and
	 * updatePersonalInfoType3 2052 further down.
	 */
	public static final long updatePersonalInfoType1 = 2050;
	public static final long updatePersonalInfoType2 = 2051;
	/**
	 * The detail lookups by id fall in the 2044–2049 range: repair 2044 and 2047, housekeep 2045
	 * and 2048, transporter 2046 and 2049.
	 */
	public static final long getHousekeepDetailByIDType1 = 2045;
	/**
	 * The 1000–1011 block holds map, list and retrieve lookups, from getRepairInMapType at 1000 up
	 * to getServiceType at 1011. Its members are declared far apart.
	 */
	public static final long retrieveOrdersType = 1008;
	public static final long findCarRentalOrderDetailByIDType = 1075;
	public static final long findTransportOrderDetailByIDType = 1074;
	public static final long findCarRentalOrderDetailByIDType2 = 1076;
	public static final long getServiceOrderDetailByIDType = 1055;
	public static final long findTransportOrderDetailByIDType2 = 1077;
	public static final long applyWithdrawMoneyType = 1129;
	public static final long getRentOrderDetailByIDTypeServiceMessage = 1210;
	public static final long getUserBankListType = 1125;
	public static final long orderToRepublicType2MM = 1253;
	/**
	 * 1010 is the set working-status code; its get counterpart, getWorkingStatusType, is 1009.
	 */
	public static final long setWorkingStatusType = 1010;

	public static final long getRentOrderDetailByIDTypeService3 = 1090;
	public static final long setPursePasswordType = 1121;
	/**
	 * The order-status codes are 1217 here and, further down, 1227, 1257 and 1283.
	 */
	public static final long getOrderStatusByIDTypeMessage = 1217;

	public static final long getRentOrderDetailByIDTypeServiceMessageCollectSer = 1278;
	/**
	 * 获取当前订单的状态
	 * getOrderStatusByIDTypeMessageCollectSer
	 */
	public static final long getOrderStatusByIDTypeMessageCollectSer = 1283;
	/**
	 * The bid codes are 1030 for the list, 1031 for detail, 1091 and 1092 for the transport and
	 * rent details, and 1036, 1039 and 1192 for cancel and delete.
	 */
	public static final long getBidListType = 1030;
	/**
	 * The refund-message codes are 1203, 1226 and 1282.
	 */
	public static final long getRefundMessageDetailsTypeCollectSer = 1282;
	/**
	 * 充值
	 */
	public static final long purseTopUpType2 = 1122;
	/**
	 * addFavoriteMessageType
	 */
	public static final long addFavoriteMessageType = 1049;
	/**
	 * cancelFavoriteMessageType
	 */
	public static final long cancelFavoriteMessageType = 1050;
	/**
	 * deleteMessageType
	 */
	public static final long deleteMessageType = 1051;
	/**
	 * getRentOrderDetailByIDTypeCollentSer
	 */
	public static final long getRentOrderDetailByIDTypeCollentSer = 1269;
	/**
	 * setGroupNameType
	 */
	public static final long setGroupNameType = 2030;
	/**
	 * 接受订单
	 */
	public static final long acceptorder = 1169;
	/**
	 * The group-membership codes are 2031 and 2055 for ejecting, 2038 for adding, and 2026 to 2030
	 * for saving, listing, nickname and name changes.
	 */
	public static final long ejectPeopleFromGroupType = 2055;

	/**
	 * The 2039–2043 range holds logout, feedback, complaint, a group-list code and
	 * procFriendType2.
	 */
	public static final long logOutType = 2039;//logOut
	public static final long userFeedbackType = 2040;//用户反馈
	public static final long complainMerchantType = 2041;
	/**
	 * The friend codes are 2009 to 2024, plus 2043. Request 2011, request list 2012, processing
	 * 2013, rename 2014 and processing 2015 are consecutive.
	 */
	public static final long procRequestFriendType = 2013;
	/**
	 * 添加好友申请
	 */
	public static final long requestFriendType = 2011;
	public static final long searchUserType = 2010;
	/**
	 * The 1132–1137 range repeats chat operations (user search, group info, add to group, friend
	 * list, user info) under codes distinct from their 2000-range counterparts.
	 */
	public static final long searchUserType2 = 1132;
	public static final long getGroupInfoTypes = 1133;// getGroupInfoTypes

	public static final long addToGroupType = 1134;
	public static final long getFriendListType = 1135;
	public static final long getUserInfoType = 1136;
	public static final long orderToRepublicType2 = 1103;
    /**
     * The procFriend variants are 2015, 2023 and 2043. The black-list moves take 2017, 2018, 2021
     * and 2022.
     */
    public static final long procFriendType1 = 2023;// procFriendType1

	/**
	 * 修改备注名
	 */
	public static final long renameFriendType = 2014;
	public static final long renameFriendType1 = 2024;
	public static final long procFriendType2 = 2043;// procFriendType2
	public static final long procFriendType = 2015;// procFriendType
	public static final long procFriendTypeFriendToNotBlack = 2018;
	/**
	 * procFriendTypeFriendToNotBlack1
	 */
	public static final long procFriendTypeFriendToNotBlack1 = 2022;
	/**
	 * GetGroupInfoType (2025), getGroupInfoTypes (1133) and GETGROUPINFO (72) differ only in
	 * letter case and suffix, and each holds a different number.
	 */
	public static final long GetGroupInfoType = 2025;
	
	

	public static final long procFriendTypeFriendToBlack1 = 2021;
	public static final long procFriendTypeFriendToBlack = 2017;
	/**
	 * 2016 sits between procFriendType (2015) and procFriendTypeFriendToBlack (2017).
	 */
	public static final long getBlackListType = 2016;
	public static final long queryDisturbSettingType = 2036;
	public static final long queryDisturbSettingType1 = 2037;
	public static final long ejectFromGroupType = 2031;// ejectFromGroupType
	public static final long addPeopleToGroupType = 2038;// addPeopleToGroupType
	/**
	 * 1047 is the last code in the 1040–1047 order-action run.
	 */
	public static final long rateServiceType = 1047;
	public static final long getRefundMessageDetailsType = 1203;

	/**
	 * 2008 completes 2000 to 2008. GETQRCODE (2000) and the register, login, password, third-party
	 * and qualification codes (2001–2007) are declared elsewhere.
	 */
	public static final long expertTOExpert = 2008;
	public static final long getMerchantRequestType2 = 1105;
	/**
	 * A list of Activity instances kept in static state. It is null until assigned, and whatever
	 * it holds stays referenced until removed or replaced.
	 */
	public static List<Activity> CLOSE_SYSTEM_LIST;
	/**
	 * Not final, so it holds whatever version string was last assigned; it is null before that.
	 */
	public static String VERSION;//程序版本号
	/**
	 * An int with no initializer, so it starts at 0.
	 */
	public static int state;
	public static GetFriendList getFriendList_chat_send;
	/**
	 * Ten flags in one declaration. None has an initializer, so all start false.
	 */
	public static boolean isGetMerchantRequest, isLockMsgShow,
			isMsgShow, isNewMsg, isVox, isShake,
			isOnlyWifi, isEarphone, isAlarm,
			isGetMerchantRequest2;
	/**
	 * A float with no initializer, so it starts at 0.0f.
	 */
	public static float title_shang_relativelayout_Y;
	/**
	 * These bean lists, from here through the transport detail lists, have no initializer and
	 * start null. Each is replaced by assignment, and any reader must expect null until an
	 * assignment has run.
	 */
	public static List<RepairProvider> repairProviderList;
	public static List<RepairProvider> repairProviderListList;
	public static List<RepairProvider> repairProviderMapList;
	public static List<RepairProviderDetail> repairProviderDetailList;
	public static List<RepairProviderInList> repairProviderInList;
	public static List<RepairProviderInMap> getRepairInMapList;
	public static List<HousekeepProvider> housekeepProviderList;
	public static List<HousekeepProvider> housekeepProviderListList;
	public static List<HousekeepProvider> HousekeepProviderInMapSearch;
	public static List<HousekeepProviderDetail> housekeepProviderDetail;
	public static List<HousekeepProviderInList> housekeepProviderInList;
	public static List<HousekeepProviderInMap> housekeepProviderInMap;
	public static List<OrdersInList> ordersInList;
	public static List<OrdersInMap> ordersInMapList;
	public static List<OrdersInMap> ordersInMapListG;
	public static List<RetrieveOrders> retrieveOrdersList;
	public static List<RetrieveOrders> retrieveOrdersListList;
	/**
	 * The Service1 to Service3 lists for order, rent and transport details are three parallel
	 * slots of the same bean type. Which slot a caller uses depends only on which field name it
	 * writes.
	 */
	public static List<OrderDetail> orderDetailService1;
	public static List<OrderDetail> orderDetailService2;
	public static List<OrderDetail> orderDetailService3;
	public static List<GetRentOrderDetailByID> getRentOrderDetailService1;
	public static List<GetRentOrderDetailByID> getRentOrderDetailService2;
	public static List<GetRentOrderDetailByID> getRentOrderDetailService3;
	public static List<GetTranportOrderDetailByID> getTranportOrderDetailService1;
	public static List<GetTranportOrderDetailByID> getTranportOrderDetailService2;
	public static List<GetTranportOrderDetailByID> getTranportOrderDetailService3;
	/**
	 * Longs with no initializer start at 0. An unset id therefore looks the same as an id whose
	 * value is 0.
	 */
	public static long myRequestOrderid, ongid, onuid;
	public static int detailType3;
	/**
	 * A double with no initializer, so it starts at 0.0.
	 */
	public static double LDECIMALMONEY;
	public static long userid, orderid,TO_BONU_GRPOUPID,TO_BONU_USERID;
	public static long bounId, bounUserId, bounGroupId;
	/**
	 * Starts at -1, which no non-negative count can equal, so -1 separates the initial value from
	 * any assigned count.
	 */
	public static int payTypeCount = -1;
	/**
	 * The three ints start at 0.
	 */
	public static int NOW_LEVEL_NUM,WANT_LEVEL_NUM,TO_BONU_GRPOUP_NUMBER_COUNT;
	/**
	 * Two string keys declared in one statement; both are compile-time constants.
	 */
	public static final String NOW_LEVEL="nowLevel",WANT_LEVEL="wantLevel";
	public static String MINE_LEVEL_PARAM;
	/**
	 * The only flags in this part of the class with explicit initial values: one false and one
	 * true.
	 */
	public static boolean HASPERMISSIONVOICE = false,BONUTYPE = true;
	/**
	 * Each MSG_ value is MSG_BASE plus an offset, computed at compile time. For example,
	 * MSG_LOGIN2_WEIXIN = 200 + 13 = 213, and MSG_LOG_OK = 200 + 42 = 242. Changing MSG_BASE
	 * shifts the whole set, 201 to 242, together.
	 */
	public static final int MSG_BASE = 200;
	public static final int MSG_LOGIN2_WEIXIN = MSG_BASE + 13;
	public static final int MSG_LOGIN_WEIXIN = MSG_BASE + 12;//微信登入
	public static final int MSG_ROOT_WEIXIN = MSG_BASE + 11;
	/**
	 * 204 sits between the registration messages (201–203) and the WeChat login messages
	 * (211–213).
	 */
	public static final int MSG_LOGING = MSG_BASE + 4;
	public static final int MSG_REG_WEIXIN = MSG_BASE + 1;//微信注册
	public static final int MSG_REG_QQ = MSG_BASE + 2;//QQ注册
	public static final int MSG_REG_WEIBO = MSG_BASE + 3;//微博注册
	public static final int MSG_LOGIN_QQ = MSG_BASE + 21;//QQ登入
	public static final int MSG_LOGIN_WEIBO = MSG_BASE + 31;//WEIBO登入
	/**
	 * 241 and 242 are the highest in the set. QQ and Weibo login take 221 and 231.
	 */
	public static final int MSG_LOG_CANCLE = MSG_BASE + 41;
	public static final int MSG_LOG_OK = MSG_BASE + 42;//登录成功
	/**
	 * 2001 and 2002 fall in the 2000–2008 range with GETQRCODE, GETFORGETSECURITYCODE,
	 * UPDATEPASSWORD and THRIDPARTYLOGIN.
	 */
	public static final long USERREGISTER = 2001;//注册
	public static final long USERLOGIN = 2002;//登录
	public static int USER_LOGIN_STATE = 0;//登录状态码
	/**
	 * Starts at -1, outside any valid list index. A reader that indexes a list with it before
	 * assignment gets an IndexOutOfBoundsException.
	 */
	public static int Index = -1;
	/**
	 * The chat codes in the 980s and 990s are 980, 982, 983 and 991 to 997. CHATDND (982) and the
	 * G_ codes are declared later.
	 */
	public static final int CUSTOMER_SERVICE_CODE = 980;//客服返回码
	public static final int TEMPORARYCHATCODE = 983;//临时聊天编码
	/**
	 * Built once, at class initialization: the File from getExternalStorageDirectory is turned
	 * into its path string and the suffix is appended. The trailing slash lets a file name be
	 * concatenated directly. The field is not final, so it can be reassigned later.
	 */
	public static String path = Environment.getExternalStorageDirectory() + "/Bang/video/";
	/**
	 * Built the same way as path, ending in the data folder with a trailing slash.
	 */
	public static String datapath = Environment.getExternalStorageDirectory() + "/Bang/data/";
	/**
	 * A byte holding 2. It is not final, so it can be changed at run time.
	 */
	public static byte PLATFROM = 2;
	/**
	 * Starts at -1, like Index above.
	 */
	public static int positionCache = -1;
	/**
	 * A static EditText reference, null until assigned. It keeps pointing at that view until it is
	 * set again.
	 */
	public static EditText editText = null;
	/**
	 * No initializer, so it is null until a path is assigned.
	 */
	public static String TakePhotoImagePath;
	/**
	 * Starts at -1.
	 */
	public static int BACKTOACTIVITY = -1;
	/**
	 * Starts at 1 rather than the int default of 0.
	 */
	public static int myFilter = 1;
	/**
	 * Three static Activity slots. Each is null until assigned and holds its activity until
	 * overwritten.
	 */
	public static Activity instancePer;
	public static Activity instance;
	public static Activity instanceRechangSessce;
	/**
	 * A static RelativeLayout reference, null until assigned.
	 */
	public static RelativeLayout RELATIVELAYOUT;
	/**
	 * The QQ and WeChat text fields start as the empty string, while the Baidu and Weibo fields
	 * below start null. A caller that only checks for null cannot detect the unset QQ or WeChat
	 * values.
	 */
	public static String qq_nickname = "";
	public static String qq_openid = "";
	public static String qq_access_token = "";
	public static String wx_nickname = "";
	/**
	 * Explicitly null, the same as leaving the String without an initializer.
	 */
	public static String BaiDuT_userid = null;
	public static String BaiDuT_channelid = null;
	public static String wb_headimage = null;
	public static String wb_nickname = null;
	/**
	 * Starts empty rather than null, so string methods can be called on it before assignment
	 * without a NullPointerException.
	 */
	public static String bang_userName = "";
	public static String rank = "";
	/**
	 * Starts at -1.
	 */
	public static int nowSpe = -1;
	/**
	 * Starts at 0.
	 */
	public static int NeedPhotoNum = 0;
	/**
	 * MINE_LEVEL_E is 3001 and MINE_LEVEL_UPDATE is its negation, -3001. The plain levels are D=1,
	 * C=2, B=3, SPE=4, A=5 and L=15. MINE_LEVEL_E is an int that equals the long
	 * MINE_LEVEL_UPDATE_EVENT (3001), and int-to-long widening makes a direct == comparison true.
	 */
	public static final int MINE_LEVEL_E = 3001;
	public static final int MINE_LEVEL_D = 1;
	public static final int MINE_LEVEL_C = 2;
	public static final int MINE_LEVEL_B = 3;
	public static final int MINE_LEVEL_SPE = 4;
	public static final int MINE_LEVEL_A = 5;
	public static final int MINE_LEVEL_L = 15;
	public static final int MINE_LEVEL_UPDATE = -3001;
	/**
	 * Five string keys. Each value is a literal, so changing one changes only the string that
	 * callers compare against.
	 */
	public static final String MINE_PHOTO = "mine_photo";
	public static final String MINE_PHOTO_OK = "mine_photo_ok";
	public static final String MINE_SUBMIT_OK = "mine_submit_ok";
	public static final String MINE_PHOTO_SHOWO = "mine_show_o";
	public static final String MINE_PHOTO_HIDEO = "mine_hide_o";
	public static final String DB_friendChecked = "friendChecked";//是否开启好友验证
	public static final String DB_alarm = "alarm";//消息设置--警报铃声
	public static final String DB_earphone = "earphone";//消息设置--耳机外放
	public static final String DB_onlyWifi = "onlyWifi";//消息设置--仅Wifi下载
	public static final String DB_shake = "shake";//消息设置--震动
	public static final String DB_vox = "vox";//消息设置--声音
	public static final String DB_new_msg = "new_msg";//有新的消息通知
	public static final String DB_lock_msg_show = "lock_msg_show";//锁屏消息显示
	public static final String DB_msg_show = "msg_show";//通知栏消息显示
	/**
	 * Names the settings store that the DB_ keys above are used with.
	 */
	public static final String MINE_SYS_SETTINGS_DB_NAME = "mineSysSettings";
	/**
	 * MINEUPLOADIMAGEFORANDROID (3000) starts the run 3000 to 3009. Note that 3008 is declared
	 * after 3009.
	 */
	public static final long MINEUPLOADIMAGEFORANDROID = 3000;
	public static final long MINE_LEVEL_UPDATE_EVENT = 3001;
	public static final long MINE_GETQRCODE = 3002;
	public static final long MINE_SIGN_IN_EVENT = 3003;
	public static final long NOTIFICATION_INTENT_EVENT = 3004;
	public static final long LOCKWIN_INTENT_EVENT = 3005;
	public static final long CHAT_UPLOAD_AUDIOFILE = 3006;
	/**
	 * 获取手机联系人
	 */
	public static final long CHAT_MOBLE_CONTACT = 3007;
	/**
	 * 群主转让
	 */
	public static final long CHAT_MASTER_TRANSFER = 3009;
	public static final long CHAT_GET_GROUPLIST = 3008;
	/**
	 * After 3009 the numbering continues as 30010, 30011 and so on, five-digit numbers rather than
	 * 3010. For example, CHAT_CREATEGROUPW is 30011, not 3011.
	 */
	public static final long CHAT_CREATEGROUPW = 30011;
	public static final long CHAT_GETGROUPINFOS = 30010;
	public static final long CHAT_GETGROUPINFOW = 30012;
	public static final long CHAT_GETGROUPINFOWS = 30013;
	public static final long CHAT_GETUSERINFOS = 30014;
	public static final long MINE_CHANGE_PASS_OLD = 30015;
	public static final long MINE_CHANGE_PASS_OLD_NEW = 30016;
	/**
	 * 添加好友
	 */
	public static final long CHAT_ADDFRIEND_VERIFY = 30017;
	/**
	 * 30019 is declared before 30018 (CHAT_CHECKFRIEND_VERIFY). Values in this run go up to 30024,
	 * with no gaps from 30010.
	 */
	public static final long CHAT_CHECK_VERIFY_ORNOT = 30019;
	/**
	 * 检查好友
	 */
	public static final long CHAT_CHECKFRIEND_VERIFY = 30018;
	public static final long GETSERVICETIMETYPE = 30020;
	public static final long CHECKQUALIFICATIONTYPE = 30021;
	/**
	 * 获取GroupInfo
	 */
	public static final long GETGROUPINFO_30022 = 30022;
	/**
	 * LINSHIREFRESHGFL
	 */
	public static final long LINSHIREFRESHGFL = 30023;
	/**
	 * 删除我的收藏
	 */
	public static final long DELETMYCOLLECT = 30024;
   /**
    * Indented with spaces. 1113 is the chat upload code. The Drag variant on the next line is
    * 1290, a value also used by getPersonalInfoTypeSendPer.
    */
   public static final long chatUploadFileType = 1113;
   public static final long chatUploadFileTypeDrag = 1290;
	/**
	 * Two image-path lists whose names differ only by a trailing s. Both start null.
	 */
	public static List<String> mMineSelectedImages;
	public static List<String> mMineSelectedImage;
	public static String sliding_forward;
	/**
	 * Chat-join fields: two Strings that start null and two longs that start at 0.
	 */
	public static String bangbangid;
	public static String joinchat;
	public static long joinchatid;
	public static long joinchatcode;
	/**
	 * 删除
	 */
	public static final long deleteMerchantType = 1019;
	/**
	 * The message-kind codes take 2 to 10, each used once: IMAGE 2, VOICE 3, VIDEO 4, FILE 5, TXT
	 * 6, REDBAG 7, ADMIN 8, BUSINESSCARD 9, DRAFT 10.
	 */
	public static final int IMAGE = 2;
	public static final int FILE = 5;
    public static final String TOAST_STRING_MESSAGE = "服务器繁忙，请稍后再试";
    /**
     * The int isChecking is -1, while CHECKING on a later line is a long 1. The two names differ
     * only in case and hold different values.
     */
    public static final int isChecking = -1;

	public static final long CHECKING = 1;
	/**
	 * 文本消息
	 */
	public static final int TXT = 6;
	/**
	 * 语音
	 */
	public static final int VOICE = 3;
	/**
	 * 视频消息
	 */
	public static final int VIDEO = 4;
	/**
	 * 红包消息
	 */
	public static final int REDBAG = 7;
	/**
	 * 名片消息
	 */
	public static final int BUSINESSCARD = 9;
	public static final int ADMIN = 8;
	public static final int DRAFT = 10;
	/**
	 * 修理
	 */
	public static final int WeiXiu = 1;
	/**
	 * 保洁
	 */
	public static final int JiaZheng = 2;
	/**
	 * 运输
	 */
	public static final int YunShu = 3;
	/**
	 * 定位
	 */
	public static final int LOCATION = 1;

	/**
	 * TYPE_LOGIN names a key, and the three values below are the strings stored under it.
	 */
	public static final String TYPE_LOGIN = "loginType";
	public static final String TYPE_QQ = "qq";
	public static final String TYPE_WEIBO = "weibo";
	public static final String TYPE_WEIXIN = "weixin";
	/**
	 * ************************* 微信  ************************
	 */
	/**
	 * 微信官网申请的AppId
	 */
	public static String WX_APP_ID = "YOUR_WEIXIN_APP_ID";
	/**
	 * 微信官网申请的App secret
	 */
	public static String WX_App_Secret = "YOUR_WEIXIN_APP_SECRET";
	/**
	 * *************************微博登入配置************************
	 */
	public static final String WB_APP_ID = "YOUR_WEIBO_APP_KEY";
	/**
	 * A single comma-separated list with no spaces, passed on as one string. Adding a scope means
	 * adding a comma and the name, without spaces.
	 */
	public static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
	public static final String URL_THRID_LOGIN = "https://ThridPartyLogin";
	/**
	 * 微信第三方登入成功
	 */
	public static final long WX_THRIDPARTYLOGIN_SUCCESS = 100004;
	/**
	 * 微信第三方登入失败
	 */
	public static final long WX_THRIDPARTYLOGIN_FAILD = 100005;
	public static final long WX_THRIDPARTYLOGIN = 100003;
	/**
	 * 微信接口提取微信AccessToken成功
	 */
	public static final long WX_GET_ACCESS_TOKEN_SUCCESS = 100002;
	/**
	 * 微信第三方登录
	 */
	public static final long WX_THIRD_LOGIN = 100001;
	/**
	 * 获取订单详情
	 */
	public static final long getOrderDetailByIDTypeMessageBaiDuPush = 1264;
	/**
	 * 获取包车租车的订单信息
	 */
	public static final long findCarRentalOrderDetailByIDTypeMessageBaiDuPush = 1259;
	public static final long findTransportOrderDetailByIDTypeMessage2BaiDuPush = 1260;
	/**
	 * The Location variants are 1236 to 1239, for orders, repair, housekeep and transporter. The
	 * Ser variants for repair and housekeep are 1232 and 1233.
	 */
	public static final long getHousekeepInMapTypeLocation = 1238;
	public static final long getHousekeepInMapTypeSer = 1233;
	public static final long getTransportOrderDetailByIDTypeServiceMessageBaiDuPush = 1263;
	public static final long getTransporterInMapTypeLocation = 1239;
	public static final long getRepairInMapTypeLocation = 1237;
	public static final long getRepairInMapTypeSer = 1232;
	public static final long getTransportOrderDetailByIDTypeServiceCollSer = 1287;
	public static final long getMyOrderServeMerchantInfoTypeMineMessageCollectSer = 1284;
	public static final long getOrderStatusByIDTypeMessageBaiDuPush = 1257;
	/**
	 * 获取系统通知
	 */
	public static final long getMessageTypeBaiDuPush = 1256;
	public static final long getRentOrderDetailByIDTypeServiceMessageBaiDuPush = 1262;
	public static final long setNicknameInGroupType = 2029;
	public static final long getMessageListCountType2 = 1147;
	public static final long getRefundMessageDetailsTypeCollect = 1226;
	public static final long  getMyOrderServeMerchantInfoTypeMineMessageCollect= 1228;
	public static final long merchantAcceptOrderTypepriceWXJZPT = 1230;
	public static final long getTransporterDetailByIDType = 1064;
    /**
     * A single GetGroupInfo slot, explicitly null and indented with spaces.
     */
    public static GetGroupInfo GETGROUPINFO_CHATSEND = null;
	public static String picUrl;
	public static String wxservicename;
	public static final long GetAppVersionType = 1157;
	/**
	 * A File slot with no initializer, so it starts null.
	 */
	public static File TPHOTOFILE;
	/**
	 * Starts at 0.
	 */
	public static int flag_wx_name;
	/**
	 *  NOTIFICATION_INTENT_MSG
	 */
	public static String NOTIFICATION_INTENT_MSG = "";
	/**
	 *  isAwake
	 */
	public static boolean isAwake = false;
	/**
	 *  LOCKWIN_NUM
	 */
	public static int LOCKWIN_NUM = 0;
	/**
	 *  msbBean
	 */
	public static MessageBean msbBean=null;
	/**
	 * A long set to 0, so before any assignment it looks like a time of zero.
	 */
	public static long lastVoxTime = 0;
	/**
	 * isFriendChecked
	 */
	public static boolean isFriendChecked = true;
	public static Activity activity_chat_send;

	public static GetGroupInfo getGroupInfo;


    /**
     * A wildcard-typed AdapterView slot. Any adapter type can be stored here, and reading items
     * through it yields Object.
     */
    public static AdapterView<?> parent;

	/**
	 * The six-digit screen-event codes are 200001 to 200003 for the shadow close, refresh and show
	 * codes, 300000 and 300145, and 500001 to 500004 for version-update and chat-send codes.
	 */
	public static final long ADVERTISEMENT_LIST_GET = 300000;
	public static final String APP_ID = "YOUR_QQ_APP_ID";
	public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
	public static final int CHATDND = 982;
	/**
	 * 1296 is above every other four-digit code in this class.
	 */
	public static final long CHATUPLOADFILE3 = 1296;
	/**
	 * GROUPCHATWITH below is a longer string starting with the same letter and ending with the
	 * same text as this one. A check that compares only the suffix may match both.
	 */
	public static final String CHATWITH = "@qq";
	public static final long CHAT_DELETEFROITEM = 300145;
	public static final long CHAT_GET_GROUPLIST1 = 2042;
	public static final long CHAT_PICS_SEND = 500003;
	public static final long CHAT_VIDEO_SEND = 500004;
	public static final long CHECKQUALIFICATION = 2007;
	public static int EditState;
	/**
	 * 2003 and 2006 are the forget-security-code pair, and UPDATEPASSWORD is 2004.
	 */
	public static final long GETFORGETSECURITYCODE = 2003;
	public static final long GETQRCODE = 2000;
	public static final String GROUPCHATWITH = "@conference.qq";
	/**
	 * The group event codes are G_START 991, G_KICKOUT 992, G_MASTER 994, G_ENTER 995, G_WITHDRAW
	 * 996 and G_BLACKMEMBER 997. U_START takes 993 in between.
	 */
	public static final int G_BLACKMEMBER = 997;
	public static final int G_ENTER = 995;
	public static final int G_KICKOUT = 992;
	public static final int G_MASTER = 994;
	public static final int G_START = 991;
	public static final int G_WITHDRAW = 996;
	public static List<OrderDetail> OrderDetaiServicelList;
	/**
	 * A byte with no initializer, so it starts at 0.
	 */
	public static byte PURSE_ACTIVATED;
	/**
	 * The QR read results are success 100006, failure 100007, damaged 100008 and no code found
	 * 100009. Declaration order here differs from value order.
	 */
	public static final long QR_CODE_PHOTO_READ_RESULT_FAILD = 100007;
	public static final long QR_CODE_PHOTO_READ_RESULT_FAILD_NO_QRCODE = 100009;
	public static final long QR_CODE_PHOTO_READ_RESULT_FAILD_QRCODE_DAMAGE = 100008;
	public static final long QR_CODE_PHOTO_READ_RESULT_SUCCESS = 100006;
	public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
	public static final long SERVICE_TYPE_SHADOW_CLOSE = 200002;
	public static final long SERVICE_TYPE_SHADOW_REFRESH = 200003;
	public static final long SERVICE_TYPE_SHADOW_SHOW = 200001;
	public static final long SearchUserType2 = 1137;
	/**
	 * A MineServiceState slot that starts null.
	 */
	public static MineServiceState ServiceState;
	/**
	 * The third-party login codes are 2005, 2053 and 2054. THRIDPARTYLOGIN2 and THRIDPARTYLOGIN3
	 * extend the range after updatePersonalInfoType3 (2052).
	 */
	public static final long THRIDPARTYLOGIN = 2005;
	public static final long THRIDPARTYLOGIN2 = 2053;
	public static final long THRIDPARTYLOGIN3 = 2054;
	public static final String UMENT_APPKEY = "YOUR_UMENG_APP_KEY";
	/**
	 * A compile-time boolean true, so callers that test it have it inlined.
	 */
	public static final boolean UMENT_ENCRYPT = true;
	/**
	 * A long holding 30000.
	 */
	public static final long UMENT_INTERVAL = 30000;
	public static final long UPDATEPASSWORD = 2004;
	/**
	 * The base ends with a slash so an endpoint name can be appended directly.
	 */
	public static final String URL_Weixin_BASE = "https://api.weixin.qq.com/sns/";
	public static final int U_START = 993;
	public static final long VERIFICATIONFORGETSECURITYCODE = 2006;
	public static final long VERSION_UPDATE_ABOUT = 500001;
	public static final long VERSION_UPDATE_MAIN = 500002;
	public static final String WITHDRAW_KEY = "deleteMessage!@#$";
	public static GetBonusInfo bonusInfoDetail3;
	/**
	 * Codes 1170 to 1202 cover background, complaint, and car-rental and transport order edits.
	 * The two lower-case deit codes are 1200 and 1201.
	 */
	public static final long changeBackgroundType = 1170;
	public static final long complainMerchantTypes = 1198;
	public static final long complainUserType = 1178;
	/**
	 * A static Context, null until assigned, that keeps whatever Context was stored until it is
	 * replaced.
	 */
	public static Context context;
	public static final long deitcarrentalorderinfo = 1200;
	public static final long deittransportorderinfo = 1201;
	/**
	 * The merchant-delete codes are 1019, 1042 and 1062.
	 */
	public static final long deleteMerchant3Type = 1062;
	public static final long deleteMerchantType2 = 1042;
	public static final long delmerchantfavoriterequest = 1161;
	/**
	 * The activity and Alipay account codes run 500020 to 500030, with no gaps.
	 */
	public static final long eAddActivityDetail_0 = 500023;
	public static final long eAddActivityDetail_1 = 500024;
	public static final long eAddAlipayAccount = 500028;
	public static final long eAlipayApplyWithdrawMoney = 500030;
	public static final long eDeletedAlipayAccount = 500029;
	public static final long eGetActivityInfo = 500020;
	public static final long eGetActivityInfoById = 500021;
	public static final long eGetAlipayAccountList_0 = 500025;
	public static final long eGetAlipayAccountList_1 = 500026;
	public static final long eGetAlipayAccountList_2 = 500027;
	/**
	 * Four parallel car-rental detail lists, all starting null. Which one is filled depends only
	 * on which field name the caller writes.
	 */
	public static List<FindCarRentalOrderDetailByID> findCarRentalOrderDetailByIDList;
	public static List<FindCarRentalOrderDetailByID> findCarRentalOrderDetailByIDList2;
	public static List<FindCarRentalOrderDetailByID> findCarRentalOrderDetailByIDList3;
	public static List<FindCarRentalOrderDetailByID> findCarRentalOrderDetailByIDList4;
	/**
	 * The car-rental and transport detail codes alternate: 1074 to 1081, with car rental on the
	 * even numbers from 1076 and transport on the odd.
	 */
	public static final long findCarRentalOrderDetailByIDType3 = 1078;
	public static final long findCarRentalOrderDetailByIDType4 = 1080;
	public static final long findCarRentalOrderDetailByIDTypeMessage = 1207;
	public static final long findCarRentalOrderDetailByIDTypeMessageCollect = 1219;
	public static final long findCarRentalOrderDetailByIDTypeMessageCollectSer = 1275;
	public static final long findCarRentalOrderDetailByIDTypeSer = 1272;
	/**
	 * Four parallel transport detail lists with the same null start as the car-rental lists above.
	 */
	public static List<FindTransportOrderDetailByID> findTransportOrderDetailByIDList;
	public static List<FindTransportOrderDetailByID> findTransportOrderDetailByIDList2;
	public static List<FindTransportOrderDetailByID> findTransportOrderDetailByIDList3;
	public static List<FindTransportOrderDetailByID> findTransportOrderDetailByIDList4;
	public static final long findTransportOrderDetailByIDType3 = 1079;
	public static final long findTransportOrderDetailByIDType4 = 1081;
	public static final long findTransportOrderDetailByIDTypeMessage = 1204;
	public static final long findTransportOrderDetailByIDTypeMessage2 = 1206;
	public static final long findTransportOrderDetailByIDTypeMessage2Collect = 1220;
	public static final long findTransportOrderDetailByIDTypeMessage2CollectSer = 1276;
	public static final long findTransportOrderDetailByIDTypeSer = 1273;
	public static List<GetAppVersion> getAppVersion;
	public static List<GetBidList> getBidList;
	public static List<GetBidOrderDetailByID> getBidOrderDetailByIDList;
	public static final long getBidOrderDetailByIDType = 1031;
	public static final long getBidRentOrderDetailByIDType = 1092;
	public static final long getBidRentOrderDetailByIDTypeColl = 1246;
	public static List<GetBidRentOrderDetailByID> getBidRentOrderDetailList;
	public static final long getBidTranportOrderDetailByIDType = 1091;
	public static List<GetBidTranportOrderDetailByID> getBidTranportOrderDetailList;
	/**
	 * The bonus lists all start null, like getBonusInfoList9 declared earlier.
	 */
	public static List<GetBonusInfo> getBonusInfo1;
	public static List<GetBonusInfo> getBonusInfoList;
	public static List<GetBonusInfo> getBonusInfoListGroup;
	public static List<GetFavoriteList> getFavoriteList;
	public static List<GetFavoriteList> getFavoriteListSearch;
	public static List<GetFriendList> getFriendList;
	/**
	 * 2019 and 2020 continue the friend-list codes after getFriendListListType (2009).
	 */
	public static final long getFriendListListType1 = 2019;
	public static final long getFriendListListType2 = 2020;
	/**
	 * A single GetFriendList slot with no initializer, so it starts null.
	 */
	public static GetFriendList getFriendList_for_back;
	public static List<GetGroupInfo> getGroupInfos;
	public static List<GetGroupList> getGroupList;
	public static final long getGroupListType = 2028;
	public static final long getHousekeepDetailByIDType = 1056;
	public static final long getHousekeepDetailByIDType2 = 2048;
	public static final long getHousekeepDetailByIDTypeSer = 1267;
	public static final long getHousekeepInListType = 1002;
	public static final long getHousekeepInMapType = 1054;
	/**
	 * A single request-bean slot that starts null.
	 */
	public static GetMerchantRequestBean getMerchantRequestBean;
	public static final long getMerchantRequestType3 = 1187;
	public static final long getMerchantRequestTypeCar = 1117;
	public static final long getMerchantRequestTypeCarServie = 1189;
	public static final long getMerchantRequestTypeWeixiuJiazheng = 1195;
	public static List<GetMessageDetails> getMessageDetails;
	public static final long getMessageDetailsTypeBaiDuPush = 1265;
	public static List<GetMessage> getMessageList;
	public static List<GetMessageListCount> getMessageListCount;
	public static List<GetMessageListCount> getMessageListCount2;
	/**
	 * Four parallel order lists, plus a count list and two merchant-info lists, all starting null.
	 */
	public static List<GetMyOrderList> getMyOrderList;
	public static List<GetMyOrderList> getMyOrderList2;
	public static List<GetMyOrderList> getMyOrderList3;
	public static List<GetMyOrderList> getMyOrderList4;
	public static List<GetMyOrderListCount> getMyOrderListCountList;
	public static List<GetMyOrderServeMerchantInfo> getMyOrderServeMerchantInfo;
	public static List<GetMyOrderServeMerchantInfo> getMyOrderServeMerchantInfoMine;
	public static final long getMyOrderServeMerchantInfoTypeMineMessage = 1218;
	public static final long getMyOrderServeMerchantInfoTypeMineMessageBaiDuPush = 1258;
	/**
	 * The service-list codes are 1026, 1028 and 1032. The matching user-order-detail codes take
	 * the odd numbers 1027, 1029 and 1033.
	 */
	public static List<GetMyServiceList> getMyServiceList;
	public static List<GetMyServiceList> getMyServiceList2;
	public static List<GetMyServiceList> getMyServiceList3;
	public static final long getMyServiceListType = 1026;
	public static final long getMyServiceListType2 = 1028;
	public static final long getMyServiceListType3 = 1032;
	public static List<GetMyServicenum> getMyServicenumList;
	/**
	 * The order-detail codes by id are 1082, 1085 and 1088, three apart. The matching rent-service
	 * codes are 1084 and 1087, and the transport-service codes 1083, 1086 and 1089.
	 */
	public static final long getOrderDetailByIDType1 = 1082;
	public static final long getOrderDetailByIDType2 = 1085;
	public static final long getOrderDetailByIDType3 = 1088;
	public static final long getOrderDetailByIDTypeColl = 1245;
	public static final long getOrderDetailByIDTypeMessage = 1208;
	public static final long getOrderDetailByIDTypeMessageCollect = 1224;
	public static final long getOrderDetailByIDTypeMessageCollectSer = 1280;
	public static List<GetOrderRate> getOrderRateList;
	public static final long getOrderStatusByIDTypeMessageCollect = 1227;
	/**
	 * Map and list orders: 1003 for the map, 1004 for the list, and 1236 for the Location variant.
	 */
	public static final long getOrdersInListType = 1004;
	public static final long getOrdersInMapType = 1003;
	public static final long getOrdersInMapTypeLocation = 1236;
	public static List<GetPersonalInfo> getPersonalInfolist;
	public static List<GetPersonalInfo> getPersonalInfolist2;
	public static List<GetRentOrderDetailByID> getRentOrderDetailByIDList;
	public static List<GetRentOrderDetailByID> getRentOrderDetailByIDList2;
	public static List<GetRentOrderDetailByID> getRentOrderDetailByIDList3;
	public static List<GetRentOrderDetailByID> getRentOrderDetailByIDList4;
	/**
	 * The rent-detail codes are 1067, then 1097 to 1099 for Type2 to Type4. The transport codes
	 * for Type2 to Type4 are 1100 to 1102.
	 */
	public static final long getRentOrderDetailByIDType = 1067;
	public static final long getRentOrderDetailByIDType2 = 1097;
	public static final long getRentOrderDetailByIDType3 = 1098;
	public static final long getRentOrderDetailByIDType4 = 1099;
	public static final long getRentOrderDetailByIDTypeCollent = 1248;
	public static final long getRentOrderDetailByIDTypeService1 = 1084;
	public static final long getRentOrderDetailByIDTypeService2 = 1087;
	public static final long getRentOrderDetailByIDTypeServiceColl = 1243;
	public static final long getRentOrderDetailByIDTypeServiceCollSer = 1286;
	public static final long getRentOrderDetailByIDTypeServiceMessageCollect = 1222;
	/**
	 * The repair codes are 1000 for the map, 1001 for the list, 1005 for detail, and 2044 and 2047
	 * for the numbered detail variants.
	 */
	public static final long getRepairDetailByIDType = 1005;
	public static final long getRepairDetailByIDType1 = 2044;
	public static final long getRepairDetailByIDType2 = 2047;
	public static final long getRepairDetailByIDTypeSer = 1266;
	public static final long getRepairInListType = 1001;
	public static final long getRepairInMapType = 1000;
	public static List<GetRequestFriend> getRequestFriendList;
	public static final long getRequestFriendType = 2012;
	public static List<GetServiceAndOrderCount> getServiceAndOrderCount;
	/**
	 * The small-type codes 1071 to 1073 are consecutive, next to getServiceType at 1011 in the low
	 * block.
	 */
	public static final long getServiceSmallType1 = 1071;
	public static final long getServiceSmallType2 = 1072;
	public static final long getServiceSmallType3 = 1073;
	public static final long getServiceType = 1011;
	public static final long getServiceUserOrderDetailByIDType = 1027;
	public static final long getServiceUserOrderDetailByIDType2 = 1029;
	public static final long getServiceUserOrderDetailByIDType3 = 1033;
	public static List<GetTranportOrderDetailByID> getTranportOrderDetailByIDList;
	public static List<GetTranportOrderDetailByID> getTranportOrderDetailByIDList2;
	public static List<GetTranportOrderDetailByID> getTranportOrderDetailByIDList3;
	public static List<GetTranportOrderDetailByID> getTranportOrderDetailByIDList4;
	public static final long getTranportOrderDetailByIDType2 = 1100;
	public static final long getTranportOrderDetailByIDType3 = 1101;
	public static final long getTranportOrderDetailByIDType4 = 1102;
	public static final long getTranportOrderDetailByIDTypeCollent = 1249;
	public static final long getTranportOrderDetailByIDTypeCollentSer = 1270;
	public static List<GetTransactionRecord> getTransactionRecord;
	public static List<GetTransactionDetailByID> getTranscationDetailList;
	public static final long getTransportOrderDetailByIDTypeService1 = 1083;
	public static final long getTransportOrderDetailByIDTypeService2 = 1086;
	public static final long getTransportOrderDetailByIDTypeService3 = 1089;
	public static final long getTransportOrderDetailByIDTypeServiceColl = 1244;
	public static final long getTransportOrderDetailByIDTypeServiceMessage = 1209;
	public static final long getTransportOrderDetailByIDTypeServiceMessageCollect = 1223;
	public static final long getTransportOrderDetailByIDTypeServiceMessageCollectSer = 1279;
	/**
	 * A single transporter-detail list that starts null. Its codes are 1064, 2046, 2049 and 1268.
	 */
	public static List<GetTransporterDetailByID> getTransporterDetailByIDList;
	public static final long getTransporterDetailByIDType1 = 2046;
	public static final long getTransporterDetailByIDType2 = 2049;
	public static final long getTransporterDetailByIDTypeSer = 1268;
	public static List<GetTransporterInMap> getTransporterInMap;
	public static final long getTransporterInMapType = 1063;
	public static List<GetUserBankList> getUserBankList;
	public static List<GetUserInfo> getUserInfo;
	public static final long getUserOrderDetailByIDTypeMessageBaiDuPush = 1261;
	public static List<GetWorkingStatus> getWorkingStatusList;
	public static final long getWorkingStatusType = 1009;
	/**
	 * The group bean list starts null, and the group id long starts at 0.
	 */
	public static List<GroupBean> groupBeans;
	public static long groupIds_chat_send;
	/**
	 * The message maps are keyed by Long in some fields and by String in others, so a lookup must
	 * use the key type of the field being read. A Long key will not find an entry in a
	 * String-keyed map. All of these maps start null.
	 */
	public static HashMap<Long, MessageBean> hashMapMessage;
	public static HashMap<String, MessageBean> hashMessageBean;
	/**
	 * A city list that starts null.
	 */
	public static List<GetCity> hot_list;
	public static final long insertmerchantfavoriterequest = 1160;
	public static Activity instanceOnLinePayActivity;
	/**
	 * This block of flags has no initializers, so every one starts false. Each is set and cleared
	 * only by plain assignment from outside this class.
	 */
	public static boolean isAddFavoriteMessage;
	public static boolean isCancelFavoriteMessage;
	public static boolean isDeleteMerchant;
	public static boolean isDeleteMerchant2;
	public static boolean isDeleteMerchant3;
	public static boolean isDeleteMessage;
	public static boolean isDeleteOrder;
	public static boolean isMerchantAcceptOrder;
	public static boolean isMerchantAcceptOrderCar;
	public static boolean isMerchantCancelBid;
	public static boolean isMerchantCancelOrder;
	public static boolean isMerchantDeleteBid;
	public static boolean isMerchantDeleteOrder;
	public static boolean isOrderReceived;
	public static boolean isOrderRepulic;
	public static boolean isOrderToEditing;
	public static boolean isOrderToRate;
	public static boolean isOrderToRepublic;
	public static boolean isOrderToRepublic2;
	public static boolean isRateService;
	public static boolean isRepublicOrderCancel;
	public static boolean isRepublicOrderCancel2;
	public static boolean isRequestFriendType;
	public static boolean isSetWorkingStatus;
	public static boolean isToOrderReceivedCar;
	public static boolean isUpdataPersonalInfo;
	public static boolean isUpdateLocation;
	/**
	 * 1167 and 1168 fall between validaterepiar2 (1166) and acceptorder (1169).
	 */
	public static final long ishousekeep2 = 1167;
	public static final long istransport2 = 1168;
	/**
	 * A Long-keyed map of group info that starts null.
	 */
	public static HashMap<Long, GetGroupInfo> lMaps;
	public static List<ActivityInfo> listActivityInfo;
	public static List<ActivityInfo> listActivityInfoList;
	public static List<AlipayAccount> listAlipayAccount;
	/**
	 * Four Activity lists, each starting null.
	 */
	public static List<Activity> listChatActivity;
	public static List<Activity> listChatActivityForBusinessCard;
	public static List<Activity> listChatActivityForTranfer;
	public static List<Activity> listForBonu;
	public static List<SearchUserByPhonenum> listFriends;
	public static List<GetServiceList> listGetServicelist;
	public static List<ServiceType> listServiceSmallType3;
	public static List<ServiceType> listServiceType;
	public static List<ServiceType> listServiceType2;
	public static List<ServiceType> listServiceType3;
	public static HashMap<Long, MessageBean> listStrangerMessage;
	/**
	 * A list of Long values that starts null.
	 */
	public static List<Long> listTempToray;
	public static String localCity;
	public static List<String> mSelectedImage;
	public static Map<Long, MessageBean> mapTime;
	/**
	 * The merchant accept and cancel codes are 1034 to 1037 and 1039. The price variants are 1141,
	 * 1177, 1230 and 1231.
	 */
	public static final long merchantAcceptOrderTypeprice = 1141;
	public static final long merchantAcceptOrderTypepriceOfflineWXJZPT = 1231;
	public static final long merchantCancelBidType = 1036;
	public static final long merchantCancelOrderType = 1035;
	public static final long merchantDeleteBidDelType = 1192;
	public static final long merchantDeleteBidType = 1039;
	public static final long merchantDeleteOrderType = 1037;
	public static HashMap<String, MessageBean> messageMap;
	/**
	 * The fully qualified name selects the OrderDetail from the mine bean package. The unqualified
	 * OrderDetail elsewhere in this class is the imported service bean. These are two distinct
	 * types, so a list of one cannot be assigned to a field of the other.
	 */
	public static List<com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail> mineOrderDetailList;
	public static List<com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail> mineOrderDetailList2;
	public static List<com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail> mineOrderDetailList3;
	public static List<com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail> mineOrderDetailList4;
	public static List<com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail> mineServiceOrderDetailList;
	public static List<com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail> mineServiceOrderDetailList2;
	public static List<com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail> mineServiceOrderDetailList3;
	/**
	 * An untyped Object slot that starts null. Readers must cast what they read, and a wrong cast
	 * throws ClassCastException.
	 */
	public static Object o;
	public static List<OrderDetail> orderDetailList;
	/**
	 * The order-state codes are 1093 and 1094 for received, 1046 and 1155 for editing, 1131 for
	 * finish, and 1041 and 1103 for republish.
	 */
	public static final long orderReceivedType = 1094;
	public static final long orderRepublicTypeXiadanDel = 1184;
	public static final long orderToEditingType = 1046;
	public static final long orderToEditingTypeToEdit = 1155;
	public static final long orderToFinishType = 1131;
	public static final long orderToRepublicDeleteM = 1250;
	public static final long orderToRepublicType = 1041;
	public static final long orderToRepublicType2M = 1252;
	public static final long orderToRepublicType2MWeiwancheng = 1254;
	public static final long ordertodeiting2 = 1199;
	public static PendingOrderBean pendingOrderBean;
	public static List<QueryDisturbSetting> queryDisturbSettingList;
	/**
	 * The republish-cancel codes are 1043, 1104, 1251 and 1255. The M and Weiwancheng suffixes use
	 * the 1250–1255 block.
	 */
	public static final long republicOrderCancelType = 1043;
	public static final long republicOrderCancelType2 = 1104;
	public static final long republicOrderCancelType2M = 1251;
	public static final long republicOrderCancelType2Weiwancheng = 1255;
	/**
	 * The retrieve codes are repair 1006, housekeep 1007 and orders 1008. Their map-search
	 * variants take 1057 and 1058, and the list variants take 1059 to 1061.
	 */
	public static final long retrieveHousekeepInMapSearchType = 1057;
	public static final long retrieveHousekeepListType = 1060;
	public static final long retrieveHousekeepType = 1007;
	public static List<RetrieveOrders> retrieveOrdersInMapSearch;
	public static final long retrieveOrdersInMapSearchType = 1058;
	public static final long retrieveOrdersListType = 1061;
	public static final long retrieveRepairListType = 1059;
	public static final long retrieveRepairMapType = 1053;
	public static final long retrieveRepairType = 1006;
	/**
	 * Two transporter lists that start null. Their codes are 1065 and 1068.
	 */
	public static List<RetrieveTransporter> retrieveTransporterInMapSearchList;
	public static final long retrieveTransporterInMapSearchType = 1068;
	public static List<RetrieveTransporter> retrieveTransporterList;
	public static final long retrieveTransporterType = 1065;
	/**
	 * 2026 and 2027 are the two group-save codes.
	 */
	public static final long saveGroupType = 2026;
	public static final long saveGroupType1 = 2027;
	public static List<SearchUser> searchUser2;
	public static SearchUserByPhonenum searchUserByPhonenum_chat_send;
	public static List<SearchUser> searchUserList;
	public static List<SearchUser> searchUserList2;
	public static List<ServiceType> serviceSmallType1;
	public static List<ServiceType> serviceSmallType2;
	public static List<ServiceType> serviceSmallType3;
	public static List<ServiceType> serviceTypeList;
	public static final long settingMessageReadedType = 1107;
	/**
	 * A ServiceType list with a two-letter name that starts null.
	 */
	public static List<ServiceType> sz;
	public static ThridPartyLoginBean thridPartyLoginBean;
	public static final long toOrderReceivedCarType = 1093;
	public static final long updateLocationType = 1095;
	public static UpdatePersonalInfoBean updatePersonalInfo;
	public static final long updatePersonalInfoType = 1070;
	public static final long updatePersonalInfoType3 = 2052;
	public static final long uploadFileType = 1096;
	/**
	 * An untyped Object slot like o, starting null.
	 */
	public static Object userLogin;
	/**
	 * Starts at 1 rather than the int default of 0.
	 */
	public static int map_state = 1;
	public static String xunfeiKey = "YOUR_XUNFEI_APP_ID";
	/**
	 * Four drawable resource ids, read by position from 0 to 3 in the order written. Inserting a
	 * new id in the middle moves the later entries to new positions.
	 */
	public static int[] listTypeService3 = {R.drawable.car_leasehold, R.drawable.car_fit, R.drawable.car_fit_guo,
			R.drawable.car_warehouse};
	/**
	 * Two drawable ids, at positions 0 and 1. The array reference is not final, so it can be
	 * replaced with a different array.
	 */
	public static int[] listTypeService3_2 = {R.drawable.car_pao, R.drawable.car_shun};
	public static boolean rankToServer = false;
	// 汉字、大小写字母、数字的字符编码范围
	public static int wordF = 19968;
	public static int wordL = 40869;
	/**
	 * 65 to 90 is 'A' to 'Z'. The aF and aL pair covers the upper-case letters.
	 */
	public static int aF = 65;
	public static int aL = 90;
	/**
	 * 97 to 122 is 'a' to 'z'. The AF and AL pair covers the lower-case letters, the reverse of
	 * what the case of the names suggests.
	 */
	public static int AF = 97;
	public static int AL = 122;
	/**
	 * 48 to 57 is '0' to '9'.
	 */
	public static int numF = 48;
	public static int numL = 57;
	/**
	 * Starts true, while isT on the next line starts false.
	 */
	public static boolean isSingleChat = true;
	public static boolean isT = false;
	/**
	 * These three order lists start as empty ArrayLists, unlike most lists in this class, so they
	 * can be read and added to without a null check. The references are not final and can still be
	 * replaced.
	 */
	public static List<OrdersInMap> old_ordersInMapList = new ArrayList<>();
	public static List<OrdersInMap> add_ordersInMapList = new ArrayList<>();
	public static List<OrdersInMap> remove_ordersInMapList = new ArrayList<>();
	/**
	 * The location and image strings start empty rather than null.
	 */
	public static String MYLOCATIONPOSITION = "";
	public static String moneyHeadImg = "";
	/**
	 * Starts at 0.
	 */
	public static int wxpayType = 0;
	public static String WX_headurl = null;
	/**
	 * These two lists also start as empty ArrayLists, so they are never null unless assigned null
	 * later.
	 */
	public static List<GetFriendList> getFriendListList = new ArrayList<>();
	public static List<GetGroupInfo> getGroupInfoList = new ArrayList<>();
	/**
	 * Three service-kind flags, all false at start.
	 */
	public static boolean HAVE_WEIXIU_SPE = false;
	public static boolean HAVE_JIAZHENG_SPE = false;
	public static boolean HAVE_HUOYUN_SPE = false;
	/**
	 * Final but not a compile-time constant, because it calls getExternalStorageDirectory. Reading
	 * it initializes this class, and the value is fixed from then on.
	 */
	public static final String tempPhoto = Environment.getExternalStorageDirectory() + "/Bang/temp.jpg";
	public static final String tempPhoto2 = Environment.getExternalStorageDirectory() + "/Bang/temp2.jpg";
	/**
	 * The login name, id and head image start null.
	 */
	public static String user_login_nickname = null;
	public static String user_login_bangbang_id = null;
	public static String user_login_headimage = null;
	/**
	 * Explicitly null, like GETGROUPINFO_CHATSEND.
	 */
	public static GetFriendList GFL_CHAT_NEW_FRIEND = null;

		/**
		 * A static nested class, so its keys are reached as Constant.ShowMsgActivity.NAME without
		 * any Constant instance.
		 */
		public static class ShowMsgActivity {
			/**
			 * Three compile-time string keys, each with a distinct value.
			 */
			public static final String STitle = "showmsg_title";
			public static final String SMessage = "showmsg_message";
			public static final String BAThumbData = "showmsg_thumb_data";
		}

}
