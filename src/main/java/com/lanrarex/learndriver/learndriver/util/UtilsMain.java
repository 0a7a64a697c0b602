/*
 * Static helpers that open the app's screens and provide a few UI tools. The screen helpers build
 * an explicit Intent with string or int extras and start it from the given Context. The tools
 * style the start of a string, share a web page through the WeChat SDK, shrink a Bitmap below a
 * byte limit by re-encoding it, and show a bottom dialog that hands a coordinate to one of three
 * installed map apps. The methods share no state; only changeText reads the application-wide
 * MyApplication.mContext, so it must not run before that field is set.
 */
package com.lanrarex.learndriver.learndriver.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.lei.skin.lib_common.base.WebLinkActivity;
import com.lei.skin.lib_common.uitls.DisplayUtil;
import com.lei.skin.lib_common.uitls.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.LoginActivity;
import com.lanrarex.learndriver.learndriver.app.MyApplication;
import com.lanrarex.learndriver.learndriver.views.GotoPayActivity;
import com.lanrarex.learndriver.learndriver.views.ShopDetailsActivity;
import com.lanrarex.learndriver.learndriver.views.XueChePackageActivity;
import com.lanrarex.learndriver.learndriver.views.exam.ExamDetailsActivity;

import java.io.ByteArrayOutputStream;

/**
 * 用到的一些转跳（工具）
 */
public class UtilsMain {
    /**
     * 开始练习
     */
    public static void jumpExamDetails(Context context, String subject, String questionType, String chapterId) {
        // question_id is always sent as an empty string, so the exam screen picks its questions
        // from subject, question type and chapter alone.
        Intent intent = new Intent(context, ExamDetailsActivity.class);
        intent.putExtra("subject", subject);
        intent.putExtra("questionType", questionType);
        intent.putExtra("question_id", "");
        intent.putExtra("chapter_id", chapterId);
        context.startActivity(intent);
    }


    /**
     * Returns prefix + text with the characters in [0, substring) shown in the alph_40 color at
     * 12sp. substring counts from the start of the combined string, so it must not exceed that
     * length or setSpan throws. Example: text "99", prefix "¥" and substring 1 give "¥99" with
     * only "¥" small and tinted.
     */
    public static SpannableString changeText(String text, String prefix, int substring) {
        SpannableString ss = new SpannableString(prefix + text);
        // SPAN_INCLUSIVE_INCLUSIVE makes characters later inserted at either edge of the range
        // take the same color and size.
        ss.setSpan(new ForegroundColorSpan(MyApplication.mContext.getResources().getColor(R.color.alph_40)), 0, substring, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(MyApplication.mContext, 12.0F)), 0, substring, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * 内部Html
     */
    public static void jumpWebAct(Context context, String title, String link) {
        // The shared WebLinkActivity receives the page title and URL under the keys "title" and
        // "link".
        Intent intent = new Intent(context, WebLinkActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", link);
        context.startActivity(intent);
    }

    /**
     * 去支付
     */
    public static void jumpPayAct(Context context, String order_num, String price_order, String order_title, String order_type) {
        // All four order values travel as strings, so the pay screen has to read them with
        // getStringExtra.
        Intent intent = new Intent(context, GotoPayActivity.class);
        intent.putExtra("order_num", order_num);
        intent.putExtra("price_order", price_order);
        intent.putExtra("order_title", order_title);
        intent.putExtra("order_type", order_type);
        context.startActivity(intent);
    }
    /**
     * 登录界面
     */
    public static void jumpLoginForResult(Context context){
        // Starts LoginActivity with the int extra type = 1 through plain startActivity, so no
        // result comes back to the caller.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type",1);
        context.startActivity(intent);
    }

    /**
     * 课程包详情
     */
    public static void jumpPackageDetailsAct(Context context,String id){
        // The package screen and the shop screen both take their record id under the same "id"
        // key.
        Intent intent = new Intent(context, XueChePackageActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    /**
     * 商品详情
     */
    public static void jumpShopDetails(Context context,String id){
        Intent intent = new Intent(context, ShopDetailsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    /**
     *  微信分享
     * @param context   上下文
     * @param APP_ID    Wx
     * @param webpageUrl   网址
     * @param title    标题
     * @param description   副标题
     * @param thumb  图片
     * @param platform   微信 或者朋友圈
     **/
    public static void shareWeb(Context context,String APP_ID,
                                String webpageUrl,String title,String description, Bitmap thumb,
                                int platform){
        // Creates a WeChat API handle for the given app id; when WeChat is not installed it shows
        // a long toast and returns, so nothing is sent.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, APP_ID);
        if(!iwxapi.isWXAppInstalled()){
            ToastUtils.showLongToast(context, "您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // platform 1 sends to a chat session and 2 to the timeline; any other value leaves scene
        // as SendMessageToWX.Req set it on construction.
        if (platform == 1){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else if (platform == 2){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        iwxapi.sendReq(req);
    }
    /**
     * 用于缩小图片
     * @param bitmap 原图
     * @param bit    压缩后允许的最大字节数
     * @return 压缩后的图片
     */
    public static Bitmap bmpToByteArrayToBitMap(Bitmap bitmap, final int bit){
        // First encodes as PNG; if those bytes already fit within bit, they are decoded and
        // returned. Otherwise it re-encodes as JPEG at quality 100, 90 and so on down to 20,
        // stopping at the first size within the limit. Once options reaches 10 the loop ends and
        // the quality-20 bytes are used even if still too large. Example: bit = 32768 with JPEG
        // sizes of 80 KB, 50 KB and 30 KB stops after quality 80.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while ( baos.toByteArray().length > bit && options !=10) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // The byte limit applies to the encoded form; the decoded Bitmap is a new object whose
        // pixels carry any JPEG loss.
        return BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);
    }

    /**
     *   地图
     * */
    public static void showDiTuDialog(final Context context , final String title, String lat, String lng) {
        // Both coordinates are parsed before the dialog is built, so a null or non-numeric lat or
        // lng throws here and no dialog appears.
        final double dlat = Double.parseDouble(lat);
        final double dlng = Double.parseDouble(lng);
        // A cancelable DialogPlus anchored at the bottom, using the dialog_ditu layout; the single
        // click listener below dispatches on the clicked view id.
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_ditu))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Dismissing first means every branch, including an unknown id, closes the
                        // dialog before acting.
                        dialog.dismiss();
                        switch (view.getId()) {
                            case R.id.tv_dialog_ditu_baidu:// 百度地图
                                // Each map branch asks MapUtil whether its app is installed. If it
                                // is, the branch passes the parsed coordinates and the title;
                                // otherwise it shows a long toast and opens nothing.
                                if (MapUtil.isBaiduMapInstalled()) {
                                    MapUtil.openBaiDuNavi(context, 0, 0, null, dlat, dlng, title);
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                                }
                                dialog.dismiss();
                                break;
                            case R.id.tv_dialog_ditu_gaode:// 高德地图
                                if (MapUtil.isGdMapInstalled()) {
                                    MapUtil.openGaoDeNavi(context, 0, 0, null, dlat, dlng, title);
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case R.id.tv_dialog_ditu_tengxun:// 腾讯地图
                                if (MapUtil.isTencentMapInstalled()) {
                                    MapUtil.openTencentMap(context, 0, 0, null, dlat, dlng, title);
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(context, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case R.id.tv_dialog_ditu_cancel:// 取消
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }
}
