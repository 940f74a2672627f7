/*
 * Shows a bottom-anchored share panel that slides up over a background bitmap and sends the chosen
 * target to the Tencent SDK, to WbActivity, or to a toast when the target app is missing. The
 * constructors store the bitmap, intent and optional share image, then init inflates the layout,
 * sizes the window and sets each target's icons through settingImage and isApkInstalled. show
 * places the panel below the window and starts UP messages on mHandler. The back key and the
 * cancel text start DONW messages, which slide the panel out and dismiss it. Both directions share
 * the field y as the current offset.
 */
package com.alsanex.bang.activity.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alsanex.R;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.tools.WXUtil;
import com.alsanex.mang.MyApplication;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Map;

import org.json.JSONObject;

/**
 * 分享弹窗界面
 */

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**背景图片*/
    private Bitmap backBitmap;
    /**
     * Window height in pixels, 180 dp converted by Utils.dpTopx in init; it is also the base for
     * STEP.
     */
    private int height;
    /**对话框窗口实例*/
    private Window dialogWindow;

    /**
     * Shows the visible bottom slice of backBitmap during the slide animation, and is re-cropped
     * by mHandler on every tick.
     */
    private ClipImageView frontView;

    /**
     * Taken from MyApplication in init; the share helpers call it without a null check, so it must
     * already be set there before a button is tapped.
     */
    private IWXAPI api;

    /**展示的View*/
    private View dialogView;
    /**
     * Edge length in pixels of the square thumbnail built for image shares in wxSharePic and
     * wxSharePicToFriends.
     */
    private final static int THUMB_SIZE = 150;

    /**
     * Taken from MyApplication in init and used by the QQ branch of onClick without a null check.
     */
    private Tencent mTencent;
    /**分享图片的URL地址*/
    private String photoUrl;

    private WindowManager.LayoutParams lp;
    /**
     * Slide distance per animation tick, half of height; because it is static, every init
     * overwrites it for all instances.
     */
    private static int STEP;
    private static final int UP = 0;
    private static final int DONW = 1;
    /**
     * Current vertical offset of dialogView and first cropped row of backBitmap; 0 means fully
     * shown, and init starts it at the bitmap height plus STEP, below the window.
     */
    private int y = 0;
    private int y2 = 0;
    private LinearLayout share_linearLayout;
    private ImageView shareWX;
    private ImageView shareWXFriend;
    private ImageView shareQQ;
    private ImageView shareWB;
    private TextView shareCancle;
    /**
     * Image to share; null makes onClick pick text/webpage sharing, otherwise image sharing.
     */
    private Bitmap photo;
    private Intent intent;
    private TextView shareCancleTextView;
    private ImageView shareNoWX;
    private ImageView shareNoWXFriend;
    private ImageView shareNoQQ;
    private ImageView shareNoWB;


    /**
     * Drives the slide animation one STEP per message, rescheduling itself every 10 ms until an
     * end is reached; nothing happens without a backBitmap.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

            if (backBitmap != null){
                // Slide in: with STEP 270 and a 540-pixel bitmap, y goes from 810 to 540, 270,
                // then 0; at 540 no crop is made, and at 0 the else branch shows the whole bitmap
                // and stops rescheduling.
                if (msg.what == UP){
                    y = y - STEP;
                    if (y > 0){
                        // Bitmap.createBitmap rejects a zero height, so the crop is skipped when y
                        // equals the bitmap height.
                        if (backBitmap.getHeight() - y != 0){
                            Bitmap bb = Bitmap.createBitmap(backBitmap, 0, y, backBitmap.getWidth(), backBitmap.getHeight() - y);
                            frontView.setImageBitmap(bb);
                        }
                        ViewHelper.setTranslationY(dialogView, y);
                        mHandler.sendEmptyMessageDelayed(UP, 10);
                    }else{
                        y = 0;
                        Bitmap bb = Bitmap.createBitmap(backBitmap, 0, 0, backBitmap.getWidth(), backBitmap.getHeight());
                        frontView.setImageBitmap(bb);
                        ViewHelper.setTranslationY(dialogView, 0);
                    }
                }else{
                    // Cancels any pending slide-in so the two directions do not both change y.
                    mHandler.removeMessages(UP);
                    y = y + STEP;
                    // Slide out: y grows by STEP until it reaches the bitmap height, then the
                    // panel is pushed one STEP further and the dialog is dismissed.
                    if (y < backBitmap.getHeight()){
                        if (backBitmap.getHeight() - y != 0){
                            Bitmap bb = Bitmap.createBitmap(backBitmap, 0, y, backBitmap.getWidth(), backBitmap.getHeight() - y);
                            frontView.setImageBitmap(bb);
                        }
                        ViewHelper.setTranslationY(dialogView, y);
                        mHandler.sendEmptyMessageDelayed(DONW, 10);
                    }else{
                        y = backBitmap.getHeight() + STEP;
                        ViewHelper.setTranslationY(dialogView, y);
                        ShareDialog.this.dismiss();
                    }
                }
            }
        }
    };

    /**
     * Sets the icon pair for one target package: the normal icon if installed, otherwise it hides
     * that icon and shows the "no" icon. The installed branch leaves the "no" icon alone, so its
     * starting visibility comes from the layout; unknown package names change nothing.
     */
    public void settingImage(String packageName){
       if (packageName.equals("com.tencent.mobileqq")){
           if (isApkInstalled(context,"com.tencent.mobileqq")){
                shareQQ.setVisibility(View.VISIBLE);
           }else{
               shareQQ.setVisibility(View.GONE);
               shareNoQQ.setVisibility(View.VISIBLE);
           }

       }else if (packageName.equals("com.sina.weibo") || packageName.equals("com.sina.weibog3")){
           // Either package counts, so calling with com.sina.weibo or com.sina.weibog3 gives the
           // same result.
           if (isApkInstalled(context,"com.sina.weibo") || isApkInstalled(context,"com.sina.weibog3")){
                shareWB.setVisibility(View.VISIBLE);
           }else{
               shareWB.setVisibility(View.GONE);
               shareNoWB.setVisibility(View.VISIBLE);
           }
       }else if (packageName.equals("com.tencent.mm")){
           if (isApkInstalled(context,"com.tencent.mm")){
                shareWX.setVisibility(View.VISIBLE);
                shareWXFriend.setVisibility(View.VISIBLE);
           }else{
               shareWX.setVisibility(View.GONE);
               shareNoWX.setVisibility(View.VISIBLE);
               shareWXFriend.setVisibility(View.GONE);
               shareNoWXFriend.setVisibility(View.VISIBLE);
           }
       }
    }

    /* 检查手机上是否安装了指定的软件
* @param context
* @param packageName：应用包名
* @return
*/
    public final static boolean isApkInstalled(Context context, String packageName) {
        boolean installed = false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, which is the
            // only path to false.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    /**
     * Must run after backBitmap is assigned, because y is derived from its height; constructors
     * without a bitmap get y equal to STEP.
     */
    private void init(Context context) {
        height = Utils.dpTopx(context, 180);
        dialogWindow = this.getWindow();
        STEP = height / 2;

        // The window gets this content view before the findViewById calls below, which search it.
        dialogView = LayoutInflater.from(context).inflate(R.layout.share_dialog, null, false);
        dialogWindow.setContentView(dialogView);
        dialogWindow.setWindowAnimations(0);
        lp = dialogWindow.getAttributes();
        // With no dim, Gravity.BOTTOM and the width set to the screen width, the window is a
        // full-width strip of height pixels at the bottom, with the screen above it left visible.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.BOTTOM);
        frontView = (ClipImageView) dialogView.findViewById(R.id.front_image);


        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        lp.width = dm.widthPixels;

        lp.height = height;
        dialogWindow.setAttributes(lp);

        ViewGroup.LayoutParams wl = dialogView.getLayoutParams();
        System.out.print(wl.height);

        // Start offset below the window, matching the translation that show applies.
        y = (backBitmap == null ? 0 : backBitmap.getHeight()) + STEP;
        shareCancleTextView = (TextView) findViewById(R.id.shareCancle);
        shareCancleTextView.setOnClickListener(this);
        share_linearLayout = (LinearLayout) findViewById(R.id.share_linearLayout);
        // An alpha of 50 out of 255 keeps the tinted background mostly transparent.
        share_linearLayout.setBackgroundColor(Color.argb(50,66,133,245));
        api = MyApplication.getInstance().wxApi;
        mTencent = MyApplication.getInstance().mTencent;

        shareQQ = (ImageView)findViewById(R.id.share_qq);
        shareNoQQ = (ImageView) findViewById(R.id.share_no_qq);
        // Each settingImage call needs its icons found first, since it sets their visibility.
        settingImage("com.tencent.mobileqq");

        shareQQ.setOnClickListener(this);
        shareNoQQ.setOnClickListener(this);

        shareWX = (ImageView) findViewById(R.id.share_wx);
        shareNoWX = (ImageView) findViewById(R.id.share_no_wx);
        shareWXFriend = (ImageView) findViewById(R.id.share_wx_friend);
        shareNoWXFriend = (ImageView) findViewById(R.id.share_no_wx_friend);
        settingImage("com.tencent.mm");

        shareWX.setOnClickListener(this);
        shareNoWX.setOnClickListener(this);
        shareWXFriend.setOnClickListener(this);
        shareNoWXFriend.setOnClickListener(this);


        shareWB = (ImageView) findViewById(R.id.share_wb);
        shareNoWB = (ImageView) findViewById(R.id.share_no_wb);
        settingImage("com.sina.weibo");
        settingImage("com.sina.weibog3");
        shareWB.setOnClickListener(this);
        shareNoWB.setOnClickListener(this);

    }

    @Override
    public void show() {

        // Places the panel one STEP below the bitmap height before the dialog appears, then starts
        // the slide-in; backBitmap must be non-null here.
        ViewHelper.setTranslationY(dialogView, backBitmap.getHeight() + STEP);
        super.show();

        mHandler.sendEmptyMessage(UP);
    }

    public ShareDialog(Context context, Bitmap bitmap, Intent intent) {
        super(context, R.style.blur_dialog);
        this.backBitmap = bitmap;
        this.context = context;
        this.intent = intent;
        photo = null;
        init(context);
    }

    public ShareDialog(Context context, Bitmap shareBitmap, Intent shareIntent,Map<String, Object> imageMap) {
        super(context, R.style.blur_dialog);
        this.backBitmap = shareBitmap;
        this.context = context;
        this.intent = shareIntent;
        photo = (Bitmap) imageMap.get("bitmap");
        photoUrl = (String) imageMap.get("url");
        init(context);
    }

    /**
     * 构造函数2
     *
     * @param context
     * @param cancelable
     * @param cancelListener
     */
    protected ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init(context);
    }

    /**
     * 构造函数，需要自己赋值
     *
     * @param context
     * @param theme
     */
    public ShareDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init(context);
    }

    /**
     * Returns true for every key, so all keys are consumed; back starts the slide-out instead of
     * dismissing at once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            mHandler.sendEmptyMessage(DONW);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each share button checks the target package again at tap time, so an app removed after
        // init still gets a toast; the "no" icons only show a toast.
        switch (v.getId()) {
            // share to wx
            case R.id.share_wx:
                if (isApkInstalled(context,"com.tencent.mm")){
                    if (photo == null){
                        wxShareText();
                    }else{
                        wxSharePic();
                    }
                }else{
                     Toast.makeText(getContext(), "您未安装此软件", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.share_no_wx:
                Toast.makeText(getContext(), "您未安装此软件", Toast.LENGTH_LONG).show();
                break;
            // share to QQ
            case R.id.share_qq:
                if (isApkInstalled(context,"com.tencent.mobileqq")) {
                Bundle bundle ;
                // A non-blank photoUrl selects the image bundle; otherwise the text bundle is
                // used.
                if (photoUrl!=null && !"".equals(photoUrl.trim())){
                    bundle = getSharePicBundle();
                }else{
                    bundle = getShareTextBundle();
                }
                // context is cast to Activity, so QQ sharing needs the dialog to be built with an
                // Activity context.
                mTencent.shareToQQ((Activity) context, bundle, new BaseUiListener());
                }else{
                Toast.makeText(getContext(), "您未安装此软件", Toast.LENGTH_LONG).show();
            }
                break;
            case R.id.share_no_qq:
                Toast.makeText(getContext(), "您未安装此软件", Toast.LENGTH_LONG).show();
                break;
            // share to wx friend
            case R.id.share_wx_friend:
                if (isApkInstalled(context, "com.tencent.mm")) {
                    if (photo == null) {
                        wxShareTextToFriends();
                    } else {
                        wxSharePicToFriends();
                    }
                }else{
                     Toast.makeText(getContext(), "您未安装此软件", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.share_no_wx_friend:
                Toast.makeText(getContext(), "您未安装此软件", Toast.LENGTH_LONG).show();
                break;
            // share to weibo
            case R.id.share_wb:
                 // Both branches start WbActivity and pass photo through the static Constant.o;
                 // only the image branch adds the extra type=pic, and in the other branch
                 // Constant.o is set to null.
                 if (isApkInstalled(context,"com.sina.weibo") || isApkInstalled(context,"com.sina.weibog3")){
                     if (photo == null){
                          Intent sendIntent = new Intent(getContext(), WbActivity.class);
                             Constant.o = photo;
                            context.startActivity(sendIntent);
                       }else{
                          Intent sendIntent = new Intent(getContext(), WbActivity.class);
                          Constant.o = photo;
                          sendIntent.putExtra("type", "pic");
                           context.startActivity(sendIntent);
                         }
                 }else{
                        Toast.makeText(getContext(), "您未安装此软件", Toast.LENGTH_LONG).show();
                     }
                break;
            case R.id.share_no_wb:
                Toast.makeText(getContext(), "您未安装此软件", Toast.LENGTH_LONG).show();
                break;
            case R.id.shareCancle:
                // Same slide-out as the back key.
                mHandler.sendEmptyMessage(DONW);
                break;

        }
    }
    /**
     * Makes a request id from the type and the current milliseconds, for example "img" followed by
     * the millisecond count; a null type gives just the number.
     */
    private String buildTransaction(String type){
        return type == null?String.valueOf(System.currentTimeMillis()):type+System.currentTimeMillis();
    }

    /**
     * Shares a webpage link to the session scene with title, description and the logo as thumbnail
     * bytes; it returns without sending when the share text resource is empty.
     */
    private void wxShareText(){
        TextView editText =  new  TextView(getContext());
        editText.setText(context.getResources().getString(R.string.sharetext));
        final String text = editText.getText().toString();
        if (null == text || text.length() == 0) {
            return;
        }

 //初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = context.getResources().getString(R.string.shareurl_tengxun);
//用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = context.getResources().getString(R.string.sharetitle);
        msg.description = context.getResources().getString(R.string.sharetext);
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        msg.thumbData = Utils.bmpToByteArray(thumb, true);
//构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
// 调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * Same webpage share but to the timeline scene; the title appends the share text after a
     * colon, the thumbnail comes from the logo drawable via setThumbImage, and the transaction id
     * is the bare millisecond count.
     */
    private void wxShareTextToFriends(){
        EditText editText =  new  EditText(getContext());
        editText.setText(context.getResources().getString(R.string.sharetext));
        final String text = editText.getText().toString();
        if (null == text || text.length() == 0) {
            return;
        }

        //初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = context.getResources().getString(R.string.shareurl_tengxun);
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = context.getResources().getString(R.string.sharetitle)+":"+text;
        msg.description = text;
        BitmapDrawable bmpDraw = (BitmapDrawable) context.getResources().getDrawable(R.drawable.logo);
        Bitmap thumb = bmpDraw.getBitmap();
        msg.setThumbImage(thumb);
//构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = String.valueOf(System.currentTimeMillis());
// 调用api接口发送数据到微信
       req.scene = SendMessageToWX.Req.WXSceneTimeline;

       api.sendReq(req);
    }

    /**
     * Sends photo as an image object to the session scene, with a 150 by 150 scaled copy as its
     * thumbnail; photo must be non-null.
     */
    private void wxSharePic(){
        WXImageObject img = new WXImageObject(photo);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = img;
//设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(photo, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Same as wxSharePic but sent to the timeline scene.
     */
    private void wxSharePicToFriends(){

        WXImageObject img = new WXImageObject(photo);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = img;
//设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(photo, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);

    }

    /**
     *分享到QQ，返回分享文字内容的Bundle对象
     */
    private Bundle getShareTextBundle(){
        // req_type 1 is used in both bundles; they differ only in summary and in the image and
        // target URLs.
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", context.getResources().getString(R.string.sharetitle));
        bundle.putString("summary", context.getResources().getString(R.string.sharetext));
        bundle.putString("appName",  context.getResources().getString(R.string.sharetitle));
        bundle.putString("imageUrl", context.getResources().getString(R.string.sharelogoqqurl));
        bundle.putString("targetUrl",     context.getResources().getString(R.string.shareurl_tengxun));
        return bundle;
    }

    /**
     *分享到QQ，返回分享图片内容的Bundle对象
     */
    private Bundle getSharePicBundle(){

        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title",  context.getResources().getString(R.string.sharetitle));
        bundle.putString("summary", "\u201c\u53eb\u6211\u201d\u4e8c\u7ef4\u7801\u540d\u7247");
        bundle.putString("appName", context.getResources().getString(R.string.sharetitle));
        // Both imageUrl and targetUrl point at photoUrl.
        bundle.putString("imageUrl", photoUrl);
        bundle.putString("targetUrl",     photoUrl);
        return bundle;
    }
    /** QQ分享监听器*/
    private class BaseUiListener implements IUiListener {
        /**
         * Completion is ignored; only errors and cancels reach showResult.
         */
        @Override
        public void onComplete(Object response) {
        }
        protected void doComplete(JSONObject values) {
        }
        @Override
        public void onError(UiError e) {
            showResult("onError:", "code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
        }
        @Override
        public void onCancel() {
            showResult("onCancel", "");
        }
    }

    private void showResult(final String base, final String msg) {
        // The Runnable runs on mHandler's thread, and its body is empty, so errors and cancels
        // produce no visible output.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


}
