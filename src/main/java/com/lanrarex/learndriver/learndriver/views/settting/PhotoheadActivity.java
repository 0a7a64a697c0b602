/*
 * Lets the user replace the stored head image: it shows the saved picture, picks or takes a new
 * one, previews it and uploads it. onCreate configures the shared ImagePicker and loads the saved
 * URL. The title icon opens a bottom dialog that checks permissions and launches ImageGridActivity
 * for a result. onActivityResult stores the chosen items in mImages and shows the save text, whose
 * click calls upLoadImage. On a 200 reply the new URL is written to SPUtils, an
 * EventMineInfomation is posted and the activity finishes, with mDialog covering the wait.
 */
package com.lanrarex.learndriver.learndriver.views.settting;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.ImageUtils;
import com.lei.skin.lib_common.ScaleView.ScaleView;
import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GlideLoader;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.ProgressDialogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.dialogplus.DialogPlus;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.event.EventMineInfomation;
import com.lanrarex.learndriver.learndriver.glideloader.GlideImageLoader;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotoheadActivity extends BaseActivity {

    /**
     * Assigned by PhotoheadActivity_ViewBinding during ButterKnife.bind; shows first the saved
     * head image and later the picked preview.
     */
    ScaleView mPhotoHeadView;

    /**
     * Null until the picker returns; only element 0 is read, which matches the selection limit of
     * 1 set in setPicker.
     */
    private ArrayList<ImageItem> mImages;
    /**
     * Shared by pickPhoto and takePhoto, so onActivityResult handles both paths the same way.
     */
    private static final int REQUEST_CODE_SELECT = 20;//请求选择图片

    /**
     * Loading dialog created anew for each upload and dismissed by the subscriber callbacks.
     */
    private Dialog mDialog;
    private String mImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photohead);
        // Must follow setContentView so the views being looked up already exist; it fills
        // mPhotoHeadView and wires both title clicks to onClick.
        ButterKnife.bind(this);
        // The title starts with the picker icon shown and the save text hidden; the text is set
        // now but only made visible after a picture comes back.
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitleRight.setVisibility(View.GONE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mIvBaseTitleRight.setVisibility(View.VISIBLE);
        mIvBaseTitleRight.setImageResource(R.mipmap.title_filter);
        mTvBaseTitleRight.setText("保存");
        // Runs before any picker can be launched, because the picker reads its settings from this
        // singleton.
        setPicker();
        initViews();
    }

    private void initViews() {
        // Reads the same key that a successful upload writes, so reopening the screen shows the
        // latest head image; the default is "" when nothing is stored.
        mImageUrl = (String) SPUtils.get(this, "user_header_image", "");
        GlideLoader.displayHeadImage(this ,mImageUrl ,mPhotoHeadView);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_base_title_right: {//保存
                // The save text is only visible after onActivityResult has filled mImages, so the
                // first item is read directly.
                if (mImages.get(0).path != null) {
                    upLoadImage();
                }
                break;
            }
            case R.id.iv_base_title_right: {//拍照或者相册选择
                showDialog();
                break;
            }
        }

    }

    /*弹出dialog*/
    private void showDialog() {
        // Bottom sheet with take, album and cancel actions; every click dismisses it before
        // acting.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.dialog_take_photo_head))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        dialogPlus.dismiss();
                        switch (view.getId()) {
                            case R.id.tv_dialog_take: {
                                // 请求权限例子：
                                if (!AndPermission.hasPermission(PhotoheadActivity.this, Manifest.permission.CAMERA) ||
                                        !AndPermission.hasPermission(PhotoheadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    AndPermission.with(PhotoheadActivity.this)
                                            .permission(Manifest.permission.CAMERA)
                                            .send();
                                    AndPermission.with(PhotoheadActivity.this)
                                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .send();
                                } else {
                                    takePhoto();
                                }
                            }
                            dialogPlus.dismiss();
                            break;
                            case R.id.tv_dialog_alburm: {
                                // Album selection needs only storage permission; without it, the
                                // permission is requested instead of opening the grid.
                                if(AndPermission.hasPermission(PhotoheadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                    pickPhoto();
                                }else{
                                    AndPermission.with(PhotoheadActivity.this)
                                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .send();
                                }
                                dialogPlus.dismiss();
                            }
                            break;
                            case R.id.tv_dialog_exit_cancel: {
                                dialogPlus.dismiss();
                            }
                            break;
                        }
                    }
                }).create();

        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker replies with its own result code rather than RESULT_OK; any other code, such
        // as backing out, is ignored without a message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Replaces any earlier selection with the new list.
                mImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (mImages.get(0).path != null) {
                    GlideLoader.displayImage(this, mImages.get(0).path, mPhotoHeadView);
                    // Swaps the title actions: save becomes available and the picker icon is
                    // hidden.
                    mTvBaseTitleRight.setVisibility(View.VISIBLE);
                    mIvBaseTitleRight.setVisibility(View.GONE);
                }
            } else {
                // Reached when the picker returns items with no data or with a different request
                // code.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*去图库选择照片*/
    private void pickPhoto(){
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /*去拍照*/
    private void takePhoto(){
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Same grid screen as pickPhoto, with this extra set so it starts on the camera.
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /** 上传用户image*/
    private void upLoadImage() {
        // Not cancelable, so the user cannot leave it while the upload runs; onNext or onError
        // dismisses it.
        mDialog = ProgressDialogUtils.createLoadingDialog(this, "上传中");
        mDialog.setCancelable(false);
        mDialog.show();
        Bitmap bitmap = ImageUtils.getBitmap(mImages.get(0).path);
        // A sample size of 4 keeps about one pixel in four along each side, so a 4000x3000 photo
        // becomes about 1000x750; true recycles the source bitmap.
        bitmap = ImageUtils.compressBySampleSize(bitmap ,4 , true);
        // Quality 100 re-encodes without lowering quality, so the size reduction comes from the
        // sampling step.
        bitmap = ImageUtils.compressByQuality(bitmap, 100, true);
        byte[] bytes = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG);
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), bytes);
        // The key closes the quoted part name and appends a filename, so a header built as
        // name="KEY" reads name="img"; filename="<millis>.jpg" and the server sees a file part.
        bodyMap.put("img\"; filename=\"" + System.currentTimeMillis() + ".jpg" ,requestBody);
        // The user id from SPUtils is sent as a plain text part; it is "" when none is stored.
        bodyMap.put("uid" ,RequestBody.create(MediaType.parse("text/plain"), (String) SPUtils.get(this, "user_id", "")));
        HttpRequest.getHttpInstance().UploadImageuser(bodyMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.E("upLoadImage--" ,"onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("upLoadImage--" ,"onError" + e.getMessage());
                        // The showing check matters because onNext can call onError after it has
                        // already dismissed the dialog.
                        if(mDialog.isShowing()){
                            mDialog.dismiss();
                        }
                        ToastUtils.showShortTosat(PhotoheadActivity.this , "上传失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("upLoadImage--" , object.toString());
                            // A code of 200 means success: data.usertx holds the new URL, stored
                            // under the key initViews reads, and the event lets listeners refresh
                            // their copy.
                            if(object.optInt("code") == 200){
                                JSONObject dataObject = object.optJSONObject("data");
                                String headImageUrl = dataObject.optString("usertx");
                                SPUtils.put(PhotoheadActivity.this , "user_header_image", headImageUrl);
                                EventBus.getDefault().post(new EventMineInfomation());
                                PhotoheadActivity.this.finish();
                            }
                            // The server message is shown on success and on failure alike.
                            ToastUtils.showShortTosat(PhotoheadActivity.this ,object.optString("msg"));
                            // The dialog is dismissed on both outcomes; a JSON or IO error in
                            // this block ends as onError does.
                            if(mDialog != null){
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that cannot be read or parsed ends like a network error: the
                            // dialog closes and the failure toast shows.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }

                    }
                });
    }

    /** 使用上传方法二 */
    private void doPerfectHead(final String url) {
        // Alternative to upLoadImage: sends an already hosted path with the user id instead of the
        // image bytes.
        HttpRequest.getHttpInstance().PerfectHeadImage((String) SPUtils.get(PhotoheadActivity.this, "user_id", ""),url).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("PerfectHeadImage" , e.getMessage());
                        ToastUtils.showShortTosat(PhotoheadActivity.this , "上传失败");
                        if(mDialog != null){
                            if(mDialog.isShowing()){
                                mDialog.dismiss();
                            }

                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("PerfectHeadImage" , object.toString());
                            if(object.optInt("code") == 200){
                                // Prepends a fixed host to the relative path, so the stored value
                                // is a full address like the one upLoadImage stores.
                                SPUtils.put(PhotoheadActivity.this , "user_header_image", "http://app.example" + url );
                                EventBus.getDefault().post(new EventMineInfomation());
                                // Dismissed before finish; the null check below covers the paths
                                // where mDialog was never created.
                                if(mDialog.isShowing()){
                                    mDialog.dismiss();
                                }
                                PhotoheadActivity.this.finish();
                            }
                            ToastUtils.showShortTosat(PhotoheadActivity.this,object.optString("msg"));
                            if(mDialog != null){
                                if(mDialog.isShowing()){
                                    mDialog.dismiss();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Read or parse failures go through onError, so the failure toast and
                            // dismissal logic are shared.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });

    }


    /**
     * Configures the process-wide ImagePicker instance that every grid launch reads; single
     * selection with cropping turned off.
     */
    private void setPicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                        //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

}
