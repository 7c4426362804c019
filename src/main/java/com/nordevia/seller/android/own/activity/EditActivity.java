/*
 * Lets a seller fill in shop details and four pictures (logo, business licence, ID card front and
 * back), then sends them all in one network request. Each text value is edited in a separate
 * activity started for a result; onActivityResult stores the reply in a string field and shows it.
 * Each picture goes from a picker popup through a permission check, the camera or album, an
 * optional crop, and then a background handlePicThread. That thread compresses the picture to a
 * file, decodes it into the shared bm field and posts to mHandler, which shows it and uploads it
 * through OssService under a timestamped key. detailInformationFinish submits only when every
 * stored value and all four keys are present.
 */
package com.nordevia.seller.android.own.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.Constants;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.oss.OssService;
import com.nordevia.seller.android.common.utils.FileUtils;
import com.nordevia.seller.android.common.utils.ImageUtils;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.PermissionManage;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.LoadingDialog;
import com.nordevia.seller.android.own.bean.EditInformationRecord;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑商铺信息
 */
public class EditActivity extends PhoneTitleBarActivity implements View.OnClickListener {

    /**
     * Request codes for the text editors. onActivityResult switches on these and on the photo
     * codes below, so every value must stay distinct from all the others.
     */
    private static final int MINGCHENG = 100;//商铺名称
    private static final int FEILEI = 101;//行业分类
    private static final int CITY = 102;//城市选择
    private static final int CITY_DETAIL = 103;//详细地址
    private static final int TIME = 104;//营业时间
    private static final int TELE = 105;//店铺电话
    private static final int NAME = 106;//真实姓名
    private static final int DISCOUNT = 107; //折扣
    private static final int DESCRIBE = 108;//描述
    /**
     * Not a request code: CITYID, FENLEIID and DISCOUNT_NUMBER go under the "type" extra to
     * MerchantCityChooseActivity, which is started for category, city and discount alike, so this
     * value is what tells the three uses apart.
     */
    private static final int CITYID = 200;//城市选择的类型

    private static final int DISCOUNT_NUMBER = 202;//折扣选择的类型

    private static final int FENLEIID = 201;//分类的ID

    /**
     * The photo codes form one group per picture, each with TAKEPHOTO (camera), GALLERY (album)
     * and CUT. TAKEPHOTO and GALLERY codes also serve as permission request codes. In
     * handlePicThread, CUT1 to CUT4 select the logo, licence, ID front and ID back pipelines.
     */
    private final static int PHOTO_REQUEST_GALLERY1 = 301;// 从相册中选择头图
    private final static int PHOTO_REQUEST_TAKEPHOTO1 = 300;// 从相机中拍照获取头图
    private final static int PHOTO_REQUEST_CUT1 = 302;// 结果
    private final static int PHOTO_REQUEST_GALLERY2 = 304;// 从相册中选择营业执照
    private final static int PHOTO_REQUEST_TAKEPHOTO2 = 303;// 从相机中拍照获取营业执照
    private final static int PHOTO_REQUEST_CUT2 = 305;// 结果
    private final static int PHOTO_REQUEST_GALLERY3 = 307;// 从相册中选择身份证
    private final static int PHOTO_REQUEST_TAKEPHOTO3 = 306;// 从相机中拍照获取身份证
    private final static int PHOTO_REQUEST_CUT3 = 308;// 结果

    /**
     * CUT4 only has to differ from every other code here. In this class it is never passed to
     * startActivityForResult; it is used as a handlePicThread key.
     */
    private final static int PHOTO_REQUEST_CUT4 = 3011;// 结果

    private final static int PHOTO_REQUEST_GALLERY4 = 310;// 从相册中选择身份证
    private final static int PHOTO_REQUEST_TAKEPHOTO4 = 309;// 从相机中拍照获取身份证

    /**
     * Filled in by ButterKnife.bind in onCreate through the generated binder, which assigns these
     * fields directly. That is why they keep package access and need ids that exist in
     * edit_activity.
     */
    @Bind(R.id.iv_cancel_card_down)
    ImageView ivCancelCardDown;
    @Bind(R.id.iv_cancel_card_up)
    ImageView ivCancelCardUp;
    @Bind(R.id.iv_return_card_down)
    ImageView ivReturnCardDown;
    @Bind(R.id.iv_return_card_up)
    ImageView ivReturnCardUp;
    @Bind(R.id.iv_return_card_down1)
    ImageView ivReturnCardDown1;
    @Bind(R.id.iv_return_card_up1)
    ImageView ivReturnCardUp1;

    @Bind(R.id.iv_return_logo)
    ImageView ivReturnLogo;
    @Bind(R.id.rl_logo)
    RelativeLayout rlLogo;
    @Bind(R.id.tv_shangjia)
    TextView tvShangjia;
    @Bind(R.id.rl_mingcheng)
    RelativeLayout rlMingcheng;
    @Bind(R.id.tv_fenlei1)
    TextView tvFenlei1;
    @Bind(R.id.rl_feilei)
    RelativeLayout rlFeilei;
    @Bind(R.id.tv_city1)
    TextView tvCity1;
    @Bind(R.id.rl_city)
    RelativeLayout rlCity;
    @Bind(R.id.tv_city_detail)
    TextView tvCityDetail;
    @Bind(R.id.rl_city_detail)
    RelativeLayout rlCityDetail;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.rl_yingye_time)
    RelativeLayout rlYingyeTime;
    @Bind(R.id.tv_tele)
    TextView tvTele;
    @Bind(R.id.rl_tele)
    RelativeLayout rlTele;
    @Bind(R.id.tv_discount)
    TextView tvDiscount;
    @Bind(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @Bind(R.id.tv_describe)
    TextView tvDescribe;
    @Bind(R.id.rl_describe)
    RelativeLayout rlDescribe;
    @Bind(R.id.iv_return_zhizhao)
    ImageView ivReturnZhizhao;
    @Bind(R.id.rl_yingyezheng)
    RelativeLayout rlYingyezheng;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rl_name)
    RelativeLayout rlName;
    @Bind(R.id.btn_finish)
    Button btnFinish;
    @Bind(R.id.scroll)
    ScrollView scroll;
    @Bind(R.id.iv_return_logo1)
    ImageView ivReturnLogo1;
    @Bind(R.id.iv_logo_cancel)
    ImageView ivLogoCancel;
    @Bind(R.id.iv_yingyezheng_cancel)
    ImageView ivYingZhengCancel;
    @Bind(R.id.iv_return_zhizhao1)
    ImageView ivReturnZhiZhao1;
    /**
     * A fixed file inside fpath that the crop activity writes the cropped logo into.
     * handlePicThread then reads it back by its file path.
     */
    private Uri logo_uri;//头图裁剪输出的URI
    /**
     * The one output file for every camera shot, whichever picture is being taken. A later shot
     * overwrites it, and each picture's compressed copy is kept in its own file under fpath.
     */
    private Uri take_uri;//拍照的URI
    /**
     * Local paths of the compressed ID pictures. handlePicThread sets them on its worker thread,
     * and mHandler reads them on the main thread to start the upload.
     */
    private String cardUpPath, cardDownPath;//身份证正面地址，反面地址
    /**
     * Ids returned together with the city and category names. These ids, not the shown names, go
     * into the submitted record.
     */
    private String mCityId, mFeiLei;
    /**
     * Local paths of the compressed logo and licence files, set in handlePicThread before it posts
     * to mHandler.
     */
    private String logopath, licensepath;//头图本地地址，营业执照本地地址
    /**
     * The handoff slot between handlePicThread and mHandler. The thread stores the decoded picture
     * here and then posts a message, and the handler shows whatever bm holds when that message
     * runs.
     */
    private Bitmap bm;//要加载的位图
    /**
     * A new LoadingDialog is created for each picture processing and for each submit. mHandler or
     * the network callbacks dismiss whichever one is current.
     */
    private LoadingDialog dialog;
    /**
     * Storage keys of the uploaded pictures. Each is null until its picture is uploaded and is set
     * back to null when the picture is removed, and detailInformationFinish checks exactly these
     * four keys.
     */
    private String logourl, licenseurl, cardUpurl, cardDownurl;//存在OSS地址
    /**
     * The cache folder under external storage where every temporary and compressed picture file
     * lives.
     */
    private File fpath;
    /**
     * Each picker popup is kept in a field so its item listener can dismiss it.
     */
    private PopupBottom mPopup1, mPopup2, mPopup3, mPopup4;

    /**
     * timeSplit receives the time editor's reply split at each dash.
     */
    private String[] timeSplit, splitCity, splitCategory;
    private DialogLogin dialogLogin;

    //////////////////////////////////handler//////////////////////////////

    private Handler mHandler = new Handler(new Handler.Callback() {

        // Created on the main thread with the activity, so the view changes here run on the UI
        // thread. msg.what 0, 1, 2 and 3 stand for logo, licence, ID front and ID back, as posted
        // by handlePicThread.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // The preview and cancel icon are shown first and then hidden again if the picture
                // turns out to be unusable.
                case 0:
//                    加载Logo图片
                    dialog.dismiss();
                    ivLogoCancel.setVisibility(View.VISIBLE);
                    ivReturnLogo.setVisibility(View.GONE);

                    ivReturnLogo1.setVisibility(View.VISIBLE);
                    // A null or zero-byte bitmap means nothing usable was produced. The compressed
                    // file is deleted, the picker comes back, no upload starts, and logourl keeps
                    // its earlier value.
                    if (bm == null || bm.getByteCount() == 0) {
                        ivLogoCancel.setVisibility(View.GONE);
                        FileUtils.deleteFile("logo_img.png");
                        ivReturnLogo1.setVisibility(View.GONE);
                        ivReturnLogo.setVisibility(View.VISIBLE);
                        return false;
                    }
                    System.out.println("--bm---->" + bm.toString());
                    ivReturnLogo1.setImageBitmap(bm);
                    // The key is the storage prefix followed by "logo_", the current time in
                    // milliseconds and ".png". Each pick therefore uploads under a new key instead
                    // of replacing an earlier object.
                    logourl = Constants.OSSPATH + "logo_" + System.currentTimeMillis() + ".png";
                    // logopath was set in handlePicThread before the message was posted, so it
                    // names the file that was just compressed.
                    OssService.uploadImage(logourl, logopath);
                    break;
                case 1:
//                    加载营业执照图片
                    dialog.dismiss();
                    ivYingZhengCancel.setVisibility(View.VISIBLE);
                    ivReturnZhizhao.setVisibility(View.GONE);
                    ivReturnZhiZhao1.setVisibility(View.VISIBLE);
                    // Unlike the logo case, a null bitmap leaves the preview and cancel icon shown
                    // but starts no upload, so licenseurl stays null and the submit check still
                    // asks for a licence.
                    if (bm != null) {
                        ivReturnZhiZhao1.setImageBitmap(bm);
                        licenseurl = Constants.OSSPATH + "license_" + System.currentTimeMillis() + ".png";
                        OssService.uploadImage(licenseurl, licensepath);
                    }
                    break;
                case 2:
                    //                    加载正面图片
                    dialog.dismiss();
                    // ID front: same steps as the licence case, storing the key in cardUpurl.
                    ivCancelCardUp.setVisibility(View.VISIBLE);
                    ivReturnCardUp.setVisibility(View.GONE);
                    ivReturnCardUp1.setVisibility(View.VISIBLE);
                    if (bm != null) {
                        ivReturnCardUp1.setImageBitmap(bm);
                        cardUpurl = Constants.OSSPATH + "cardUp_" + System.currentTimeMillis() + ".png";
                        OssService.uploadImage(cardUpurl, cardUpPath);
                    }

                    break;
                case 3:
                    //                    加载反面图片
                    dialog.dismiss();
                    // ID back: same steps again, storing the key in cardDownurl.
                    ivCancelCardDown.setVisibility(View.VISIBLE);
                    ivReturnCardDown.setVisibility(View.GONE);
                    ivReturnCardDown1.setVisibility(View.VISIBLE);
                    if (bm != null) {
                        ivReturnCardDown1.setImageBitmap(bm);
                        cardDownurl = Constants.OSSPATH + "cardDown_" + System.currentTimeMillis() + ".png";
                        OssService.uploadImage(cardDownurl, cardDownPath);
                    }
                    break;

            }
            // Every case ends by returning false, which lets the Handler's own handleMessage run
            // after this callback.
            return false;
        }
    });

    //////////////////////Activity控制部分//////////////////////////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before ButterKnife.bind, and binding must
        // finish before setListener attaches listeners to the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_activity);
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);//设置左边标题
        setTitle("店铺资料编辑");
        setRightViewState(View.GONE);//右标题消失
        initData();//初始化数据
        setListener();//点击事件

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Creates the cache folder and two empty placeholder files so the camera and crop
        // activities have fixed targets to write to. The storage client is set up here, before any
        // picture can be picked, because mHandler uploads as soon as a picture loads.
        fpath = getDir("1qiao/imageloader/Cache"); //图片本地存放地址
        File f_cut = CreatFile(fpath, "temp.png"); //命名本地图片
        take_uri = Uri.fromFile(f_cut);  // 获取图片的本地URI
        File f_logo = CreatFile(fpath, "temp_logo.png");//命名本地图片
        logo_uri = Uri.fromFile(f_logo);//获取头图裁剪后的URI
        // 初始化OSS
        OssService.initOSS("http://oss-cn-shanghai.aliyuncs.com",
                "example-bucket");
    }

    /**
     * 设置点击事件
     */
    private void setListener() {
        // Only the picker images get click listeners, not the preview images. Once a picture is
        // shown, it has to be removed with its cancel icon before another one can be picked.
        rlCity.setOnClickListener(this);
        rlCityDetail.setOnClickListener(this);
        rlFeilei.setOnClickListener(this);
        rlMingcheng.setOnClickListener(this);
        rlName.setOnClickListener(this);
        rlTele.setOnClickListener(this);
        rlYingyeTime.setOnClickListener(this);
        rlDiscount.setOnClickListener(this);
        rlDescribe.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        ivReturnLogo.setOnClickListener(this);
        ivReturnZhizhao.setOnClickListener(this);
        ivLogoCancel.setOnClickListener(this);
        ivYingZhengCancel.setOnClickListener(this);
        ivCancelCardDown.setOnClickListener(this);
        ivCancelCardUp.setOnClickListener(this);
        ivReturnCardDown.setOnClickListener(this);
        ivReturnCardUp.setOnClickListener(this);

    }

    /**
     * Routes the left title view into onClick, where it opens LoginActivity and finishes this
     * screen.
     */
    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    /**
     * Text rows start an editor activity for a result, passing the row's title under "title" and
     * its current text or a prompt under "detail". The request code decides which case of
     * onActivityResult gets the reply. Picker images open a bottom popup, and cancel icons undo a
     * loaded picture.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_logo://选择logo图片
                setLogo();
                break;
            // Removing a picture deletes the local compressed copy, shows the picker again,
            // deletes the uploaded object and clears the key, so the submit check asks for the
            // picture again.
            case R.id.iv_logo_cancel://照片删除事件
                ivLogoCancel.setVisibility(View.GONE);
                FileUtils.deleteFile("logo_img.png");
                ivReturnLogo1.setVisibility(View.GONE);
                ivReturnLogo.setVisibility(View.VISIBLE);
                OssService.deleteOSSImage(logourl);
                logourl = null;//照片的OSS地址清空
                break;
            case R.id.rl_mingcheng:
                IntentUtil.startActivityForResultWithString(this, MerchantStore.class, MINGCHENG, "title",
                        "店铺名称", "detail", tvShangjia.getText().toString());
                break;
            case R.id.rl_feilei:
                // Category and city pass a fixed prompt instead of the current value, plus the
                // "type" extra that tells the shared chooser which use this is.
                IntentUtil.startActivityForResultWithString(this, MerchantCityChooseActivity.class, FEILEI, "title",
                        "行业分类", "detail", "请选择行业类型", "type", FENLEIID);
                break;
            case R.id.rl_city:
                IntentUtil.startActivityForResultWithString(this, MerchantCityChooseActivity.class, CITY, "title",
                        "城市选择", "detail", "请选择城市", "type", CITYID);
                break;
            case R.id.rl_city_detail://营业地点
                IntentUtil.startActivityForResultWithString(this, MerchantActivity.class, CITY_DETAIL, "title",
                        "详细地址", "detail", tvCityDetail.getText().toString());

                break;
            case R.id.rl_yingye_time:
                // tvStartTime holds the whole "start-end" text written by onActivityResult, so the
                // editor gets the full range back.
                IntentUtil.startActivityForResultWithString(this, MerchantTimeChooseActivity.class, TIME, "title",
                        "营业时间", "detail", tvStartTime.getText().toString().trim());
                break;
            case R.id.rl_tele:
                IntentUtil.startActivityForResultWithString(this, MerchantPhoneActivity.class, TELE, "title",
                        "店铺电话", "detail", tvTele.getText().toString());
                break;
            case R.id.rl_discount:
                // The detail sent is the shown text, which includes the 折 suffix that
                // onActivityResult adds after the stored number.
                IntentUtil.startActivityForResultWithString(this, MerchantCityChooseActivity.class, DISCOUNT, "title",
                        "折扣优惠", "detail", tvDiscount.getText().toString().trim(), "type", DISCOUNT_NUMBER);
                break;
            case R.id.rl_describe:
                IntentUtil.startActivityForResultWithString(this, MerchantActivity.class, DESCRIBE, "title",
                        "店铺描述", "detail", tvDescribe.getText().toString());
                break;
            case R.id.iv_return_zhizhao://选择营业执照图片
                setLicense();
                break;
            case R.id.iv_yingyezheng_cancel://删除营业执照图片
                ivYingZhengCancel.setVisibility(View.GONE);
                FileUtils.deleteFile("license_img.png");
                ivReturnZhiZhao1.setVisibility(View.GONE);
                ivReturnZhizhao.setVisibility(View.VISIBLE);
                OssService.deleteOSSImage(licenseurl);
                licenseurl = null;//营业执照的OSS地址清空
                break;

            case R.id.rl_name:
                IntentUtil.startActivityForResultWithString(this,
                        MerchantNameActivity.class, NAME, "title", "申请人姓名", "detail", tvName.getText().toString());
                break;
            case R.id.iv_return_card_down://选择身份证反面图片
                // The toast names the side being picked before the popup appears.
                ToastUtil.toastNeeded("身份证反面");
                setIDCardDown();
                break;
            case R.id.iv_cancel_card_down:
                ivCancelCardDown.setVisibility(View.GONE);
                FileUtils.deleteFile("card_down_img.png");
                ivReturnCardDown1.setVisibility(View.GONE);
                ivReturnCardDown.setVisibility(View.VISIBLE);
                OssService.deleteOSSImage(cardDownurl);
                cardDownurl = null;
                break;
            case R.id.iv_return_card_up:
                ToastUtil.toastNeeded("身份证正面");
                setIDCardUp();
                break;
            case R.id.iv_cancel_card_up:
                ivCancelCardUp.setVisibility(View.GONE);
                FileUtils.deleteFile("card_up_img.png");
                ivReturnCardUp1.setVisibility(View.GONE);
                ivReturnCardUp.setVisibility(View.VISIBLE);
                OssService.deleteOSSImage(cardUpurl);
                cardUpurl = null;
                break;
            // Submits only if every check in detailInformationFinish passes.
            case R.id.btn_finish:
                detailInformationFinish();
                break;
            case R.id.title_left_txt_view:
                IntentUtil.startActivityAndFinish(this, LoginActivity.class);
                break;

        }

    }

    /////////////////////////详细资料编辑完成//////////////////////////////

    private String mingCheng = "", feilei = "", city = "", citydetail = "", time = "", tele = "", name = "", discount = "", describe = "", endTime = "", startTime = "";//商铺名称，分类，城市，详细地址，营业时间，电话，真实姓名，折扣，店铺描述

    /**
     * 详细资料编辑完成
     */
    private void detailInformationFinish() {
        // Fields are checked in screen order, and checking stops at the first gap with a toast, so
        // the user hears about one missing value at a time. Category and city are checked through
        // their text views, the other text values through the stored strings, and the pictures
        // through their storage keys.
        if ("".equals(mingCheng)) {
            ToastUtil.toastNeeded("请输入商铺的名称");
        } else if (TextUtils.isEmpty(tvFenlei1.getText().toString().trim())) {
            ToastUtil.toastNeeded("您还没选择商铺类型");
        } else if (TextUtils.isEmpty(tvCity1.getText().toString().trim())) {
            ToastUtil.toastNeeded("您还没选择城市");
        } else if ("".equals(citydetail)) {
            ToastUtil.toastNeeded("请输入详细地址信息");
        } else if ("".equals(time)) {
            ToastUtil.toastNeeded("您还没选择营业时间");
        } else if ("".equals(tele)) {
            ToastUtil.toastNeeded("请输入您的手机号码");
        } else if ("".equals(name)) {
            ToastUtil.toastNeeded("请输入您的真实姓名");
        } else if (TextUtils.isEmpty(discount)) {
            ToastUtil.toastNeeded("请输入您的店铺的折扣");
        } else if ("".equals(describe)) {
            ToastUtil.toastNeeded("请对您的店铺进行描述");
        } else if (TextUtils.isEmpty(logourl)) {
            ToastUtil.toastNeeded("请选择LOGO图片");
        } else if (TextUtils.isEmpty(licenseurl)) {
            ToastUtil.toastNeeded("请选择营业执照图片");
        } else if (TextUtils.isEmpty(cardUpurl)) {
            ToastUtil.toastNeeded("请选择身份证正面图片");
        } else if (TextUtils.isEmpty(cardDownurl)) {
            ToastUtil.toastNeeded("请选择身份证反面图片");
        } else {
            // The dialog cannot be dismissed by back or by an outside touch, so it stays until a
            // response or error callback dismisses it, which also blocks a second submit
            // meanwhile.
            dialog = new LoadingDialog(EditActivity.this, R.layout.view_tips_loading2, "正在处理...");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // Arguments follow the order buildInput expects. The two "0" values are fixed, and the
            // ids mFeiLei and mCityId are sent in place of the shown names.
            BaseInput<EditInformationRecord> input = EditInformationRecord.Input.buildInput(mingCheng, "0", mFeiLei, tele, "0", citydetail, mCityId, name, startTime, endTime, discount, describe, logourl, licenseurl, cardUpurl, cardDownurl);//提交数据
            GsonRequest<EditInformationRecord> reuqest = new GsonRequest<EditInformationRecord>(input, new Response.Listener<EditInformationRecord>() {
                @Override
                public void onResponse(EditInformationRecord editInformationRecord) {
                    dialog.dismiss();
                    // Only success together with code "2" counts as accepted. It toasts, opens
                    // FaileOrIngActivity with "faile_or_ing" set to "ing", and finishes this
                    // screen.
                    if (editInformationRecord.success && editInformationRecord.code.equals("2")) {
//                        跳转到审核页面
                        ToastUtil.toastNeeded("编辑成功");
                        IntentUtil.startActivityForPutStringAndFinish(EditActivity.this, FaileOrIngActivity.class, "faile_or_ing", "ing");
                    } else if ("301".equals(editInformationRecord.code)) {
                        dialogLogin = new DialogLogin(EditActivity.this, R.layout.view_tips_loading_reset);
                        dialogLogin.setCancelable(false);
                        dialogLogin.setCanceledOnTouchOutside(false);
                        dialogLogin.show();
                        dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtil.startActivityAndFinish(EditActivity.this, LoginActivity.class);
                            }
                        });
                    } else {
                        // Any other outcome shows the server's output text.
                        ToastUtil.toastNeeded(editInformationRecord.output);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // A network failure or timeout only toasts and dismisses. The entered values
                    // and uploaded keys stay, so the user can submit again.
                    System.out.println("--------zhao------>" + volleyError.getMessage());
                    ToastUtil.toastNeeded("亲~网络不给力");
                    dialog.dismiss();
                }
            });
            // A 20000 ms timeout, 1 retry and a backoff multiplier of 1.0. The first try waits 20
            // s, the retry waits 20 + 20 × 1.0 = 40 s, so the dialog can stay up for about 60 s
            // before the error listener runs.
            reuqest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
            NetClient.request(reuqest);
        }

    }

    ////////////////////////////////店铺资料编辑回传数据处理//////////////////////////////////////////


    /**
     * The compressor takes a file path, so an album's content URI is turned into one by reading the
     * DATA column of the first row. Without a cursor, a row or that column the path is null and no
     * new picture is made.
     */
    private String albumPicturePath(Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        String picturePath = null;
        if (cursor != null) {
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
            } finally {
                // The cursor is closed in finally, so it is released even when reading the column
                // throws.
                cursor.close();
            }
        }
        return picturePath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Text cases store the reply before checking it. An empty reply therefore clears the value
        // the submit sends, while the view keeps showing the old text.
        switch (requestCode) {
            //////////商铺名称///////
            case MINGCHENG:
                // The text editors reply with RESULT_CANCELED, not RESULT_OK. The edited value
                // always arrives under "tab_number".
                if (resultCode == RESULT_CANCELED) {//店铺名称的结果码
                    mingCheng = data.getStringExtra("tab_number");//返回的数据为店铺名称
                    // An empty name only turns the text grey (153, 153, 153) and leaves the old
                    // text in place.
                    if (TextUtils.isEmpty(mingCheng) && mingCheng.length() == 0) {
                        tvShangjia.setTextColor(Color.rgb(153, 153, 153));
                    } else {
                        setTextView(tvShangjia, mingCheng);
                    }
                }
                break;
            //////////商铺行业分类///////
            case FEILEI:
                if (resultCode == RESULT_CANCELED) {
                    // The id is read only when a name came back, so an empty reply clears feilei
                    // but keeps the earlier mFeiLei.
                    feilei = data.getStringExtra("tab_number");
                    if (!TextUtils.isEmpty(feilei)) {
                        mFeiLei = data.getStringExtra("id");
                        if (TextUtils.isEmpty(feilei) && TextUtils.isEmpty(mFeiLei)) {
                            tvFenlei1.setTextColor(Color.rgb(221, 221, 221));
                        } else {
                            // A chosen category is shown in dark grey (51, 51, 51).
                            setTextView(tvFenlei1, feilei);
                            tvFenlei1.setTextColor(Color.rgb(51, 51, 51));
                        }
                    }
                }

                break;
            //////////城市名称///////
            case CITY:
                if (resultCode == RESULT_CANCELED) {
                    // City works like category: the name goes to tvCity1 and the id to mCityId,
                    // and the id is read only when a name came back.
                    city = data.getStringExtra("tab_number");
                    if (!TextUtils.isEmpty(city)) {
                        mCityId = data.getStringExtra("id");
                        if (TextUtils.isEmpty(city) && TextUtils.isEmpty(mCityId)) {
                        } else {
                            setTextView(tvCity1, city);
                        }
                    }
                }

                break;
            //////////商铺详细名称///////
            case CITY_DETAIL:
                if (resultCode == RESULT_CANCELED) {
                    citydetail = data.getStringExtra("tab_number");//返回店铺详细信息的内容
                    if (TextUtils.isEmpty(citydetail) && citydetail.length() == 0) {
                    } else {
                        setTextView(tvCityDetail, citydetail);//店铺详细信息添加在textview中
                    }
                }
                break;
            //////////商铺营业时间///////
            case TIME:
                if (resultCode == RESULT_CANCELED) {
                    time = data.getStringExtra("tab_number");
                    if (!TextUtils.isEmpty(time)) {
                        // Expects "start-end". For example, "9-21" gives startTime "9" and endTime
                        // "21", and the view is rebuilt as "9-21".
                        timeSplit = time.split("-");
                        startTime = timeSplit[0];
                        endTime = timeSplit[1];
                        tvStartTime.setText(startTime + "-" + endTime);
                    }
                }
                break;
            //////////商铺电话///////
            case TELE:
                if (resultCode == RESULT_CANCELED) {
                    tele = data.getStringExtra("tab_number");
                    if (!TextUtils.isEmpty(tele)) {
                        setTextView(tvTele, tele);
                    }
                }
                break;
            //////////商铺姓名///////
            case NAME:
                if (resultCode == RESULT_CANCELED) {
                    name = data.getStringExtra("tab_number");
                    if (!TextUtils.isEmpty(name)) {
                        setTextView(tvName, name);
                    }
                }

                break;
            //////////商铺折扣优惠///////
            case DISCOUNT:
                if (resultCode == RESULT_CANCELED) {
                    discount = data.getStringExtra("tab_number");
                    if (!TextUtils.isEmpty(discount)) {
                        // The stored discount is the bare value that gets submitted, and only the
                        // shown text gets the 折 suffix. For example, "8" is shown as "8折".
                        setTextView(tvDiscount, discount + "折");
                    }
                }

                break;
            //////////商铺描述///////
            case DESCRIBE:
                if (resultCode == RESULT_CANCELED) {
                    describe = data.getStringExtra("tab_number");
                    if (TextUtils.isEmpty(describe) && describe.length() == 0) {
                    } else {
                        setTextView(tvDescribe, describe);
                    }
                }

                break;

            ////////////////////////////加载图片部分///////////////////////////////////////////
          /*
   从相机拍照获取图片
   */
            case PHOTO_REQUEST_TAKEPHOTO1:// 当选择拍照时调用

                // The camera writes to take_uri itself, so this path proceeds only when data is
                // null and the result is OK. The shot then goes to the crop activity, which writes
                // to logo_uri and replies under CUT1.
                if (sdIsAlive()) {

                    if (data == null && resultCode == RESULT_OK && logo_uri != null) {
                        startPhotoZoom(take_uri, logo_uri, PHOTO_REQUEST_CUT1);
                    }
                } else {
                    ToastUtil.toastNeeded("SD卡不可用");
                }

                break;
            /*
            从相册中选择图片
             */
            case PHOTO_REQUEST_GALLERY1: //从相册中选取调用
                // The album's content URI goes straight to the crop activity, so logo pictures
                // from either source are cropped into logo_uri.
                if (data != null) {
                    if (sdIsAlive()) {

                        if (data.getData() != null && logo_uri != null) {
                            startPhotoZoom(data.getData(), logo_uri, PHOTO_REQUEST_CUT1);
                        }
                    } else {
                        ToastUtil.toastNeeded("SD卡不可用");
                    }
                }

                break;

            /*
            裁剪
             */
            case PHOTO_REQUEST_CUT1:
                // The cropped logo is read from logo_uri as a file path, with isContentUri set to
                // false, because the crop wrote it there.
                if (data != null) {
                    handlePictureToView(logo_uri, PHOTO_REQUEST_CUT1, false);//调用图片处理
                }

                break;

            /*
   营业执照拍照
   */

            case PHOTO_REQUEST_TAKEPHOTO2:// 当选择拍照时调用

                // The licence is not cropped. The camera file is compressed directly from
                // take_uri.
                if (sdIsAlive()) {
                    if (data == null && resultCode == RESULT_OK) {
                        handlePictureToView(take_uri, PHOTO_REQUEST_CUT2, false);
                    }
                } else {
                    ToastUtil.toastNeeded("SD卡不可用");
                }
                break;


            /*
   营业执照取出图片
   */
            case PHOTO_REQUEST_GALLERY2: //从相册中选取调用
                // An album URI is a content URI, so isContentUri is true and the thread looks up a
                // file path through albumPicturePath.
                if (data != null) {
                    if (sdIsAlive()) {

                        System.out.println("=========bing====" + data.getData());
                        if (data.getData() != null) {
                            handlePictureToView(data.getData(), PHOTO_REQUEST_CUT2, true);
                        }
                    } else {
                        ToastUtil.toastNeeded("SD卡不可用");
                    }

                }
                break;

            /*
               无返回数据时按身份证正面拍照处理
             */
            case PHOTO_REQUEST_CUT2:
                // A reply under this code with no data and RESULT_OK is passed through the
                // ID-front pipeline (CUT3), reading take_uri.
                if (data == null) {
                    if (sdIsAlive()) {
                        if (resultCode == RESULT_OK) {
                            handlePictureToView(take_uri, PHOTO_REQUEST_CUT3, false);
                        }
                    } else {
                        ToastUtil.toastNeeded("SD卡不可用");
                    }
                }
                break;

            /*
                   身份证正面拍照获取图片
             */

            case PHOTO_REQUEST_TAKEPHOTO3:// 当选择拍照时调用

                // ID front from the camera: compressed directly from take_uri, with no crop.
                if (sdIsAlive()) {
                    if (data == null && resultCode == RESULT_OK) {
                        handlePictureToView(take_uri, PHOTO_REQUEST_CUT3, false);
                    }
                } else {
                    ToastUtil.toastNeeded("SD卡不可用");
                }
                break;

           /*
            无返回数据时按身份证反面拍照处理
            */
            case PHOTO_REQUEST_CUT3:
                // A reply under this code with no data and RESULT_OK is passed through the ID-back
                // pipeline (CUT4), reading take_uri.
                if (data == null) {
                    if (sdIsAlive()) {
                        if (resultCode == RESULT_OK) {
                            handlePictureToView(take_uri, PHOTO_REQUEST_CUT4, false);
                        }
                    } else {
                        ToastUtil.toastNeeded("SD卡不可用");
                    }
                }

                break;

            /*
                 身份证正面从相册取出图片
             */
            case PHOTO_REQUEST_GALLERY3: //从相册中选取调用
                // ID front from the album: a content URI, resolved to a file path on the worker
                // thread.
                if (data != null) {
                    if (sdIsAlive()) {
                        if (data.getData() != null) {
                            handlePictureToView(data.getData(), PHOTO_REQUEST_CUT3, true);
                        }
                    } else {
                        ToastUtil.toastNeeded("SD卡不可用");
                    }
                }
                break;

            case PHOTO_REQUEST_TAKEPHOTO4:// 当选择拍照时调用

                // ID back from the camera: compressed directly from take_uri.
                if (sdIsAlive()) {
                    if (data == null && resultCode == RESULT_OK) {
                        handlePictureToView(take_uri, PHOTO_REQUEST_CUT4, false);
                    }
                } else {
                    ToastUtil.toastNeeded("SD卡不可用");
                }
                break;

            case PHOTO_REQUEST_GALLERY4: //从相册中选取调用
                // ID back from the album: a content URI, resolved like the other album picks.
                if (data != null) {
                    if (sdIsAlive()) {
                        if (data.getData() != null) {
                            handlePictureToView(data.getData(), PHOTO_REQUEST_CUT4, true);
                        }
                    } else {
                        ToastUtil.toastNeeded("SD卡不可用");
                    }
                }
                break;

            // Any request code not listed above is ignored.
            default:
                break;
        }
    }

    ///////////////////////自定义函数//////////////////////////

    /**
     * 设置文本框内容
     *
     * @param tv          文本框
     * @param str{String} 提交内容
     */
    private void setTextView(TextView tv, String str) {
        tv.setText("");
        tv.setText(str);
    }

    /**
     * SD卡
     */
    private Boolean sdIsAlive() {
        // True only when external storage is mounted for reading and writing. Media mounted
        // read-only reports a different state and fails this check.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 裁剪图片
     *
     * @param uri        获取要剪切的图片的URI
     * @param return_uri 裁剪结果输出的URI
     */
    public void startPhotoZoom(Uri uri, Uri return_uri, int requestCode) {
        // Asks an external crop activity for a 1:1 crop scaled to 500 × 500. return-data is false
        // and EXTRA_OUTPUT is return_uri, so the result is written to that file and not carried in
        // the reply.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, return_uri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 身份证上传图片，保存图片
     */
    private void setIDCardUp() {
        // A new popup is built on every tap and shown at the bottom centre of the scroll view. Its
        // listener dismisses it and starts the camera or album flow.
        mPopup3 = new PopupBottom(EditActivity.this, itemsOnClick3);
        mPopup3.showAtLocation(scroll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 反面上传图片，保存图片
     */
    private void setIDCardDown() {
        mPopup4 = new PopupBottom(EditActivity.this, itemsOnClick4);
        mPopup4.showAtLocation(scroll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * logo上传图片，保存图片
     */
    private void setLogo() {
        mPopup1 = new PopupBottom(EditActivity.this, itemsOnClick1);
        mPopup1.showAtLocation(scroll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 营业执照上传图片
     */
    private void setLicense() {
        mPopup2 = new PopupBottom(EditActivity.this, itemsOnClick2);
        mPopup2.showAtLocation(scroll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 取得照片并存到到本地
     *
     * @param id requestCode
     */
    private void takePhoto(int id) {
        // The camera writes the full image to take_uri, and the id comes back as the request code
        // in onActivityResult.
        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, take_uri);
        this.startActivityForResult(cameraintent, id);
    }

    /**
     * 选择照片
     *
     * @param id requestCode
     */
    private void choosePhoto(int id) {
        // Opens the album picker for images. The reply's data carries the picked content URI.
        Intent getAlbum = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getAlbum.setType("image/*");// 相片类型
        this.startActivityForResult(getAlbum, id);
    }

    /**
     * 处理图片，上传并显示图片
     *
     * @param newUri       要处理的图片的URI
     * @param isContentUri 是否是相册里的照片
     */
    private void handlePictureToView(Uri newUri, int requestCode, Boolean isContentUri) {
        // The dialog cannot be dismissed by the user and stays until mHandler handles this
        // picture's message.
        dialog = new LoadingDialog(this, R.layout.view_tips_loading2, "正在处理...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // A new thread is started for each picture. The only thing it passes back is the message
        // to mHandler, with the result held in the shared fields.
        new Thread(new handlePicThread(newUri, requestCode, isContentUri)).start();
    }

    //////////////////内部类//////////////////////

    private class handlePicThread implements Runnable {
        /**
         * Runs off the main thread. It compresses the picture into a fixed file under fpath,
         * decodes that file into bm and posts a message to mHandler. The fields are written before
         * the post, so the handler reads the new values.
         */
        private int requestCode;
        private Uri uri;
        private Boolean isContentUri;

        public handlePicThread(Uri newUri, int requestCode, Boolean newIsContentUri) {
            this.requestCode = requestCode;
            this.uri = newUri;
            this.isContentUri = newIsContentUri;
        }

        @Override
        public void run() {
            switch (requestCode) {
                // Only the logo uses ratioAndcompressTofile; the other three use
                // ratioNoAndcompressTofile. All four are called with the same 1000, 1000 and false
                // arguments.
                case PHOTO_REQUEST_CUT1:
//                    头像的处理
                    logopath = fpath + "/logo_img.png";
                    ImageUtils.ratioAndcompressTofile(uri.getPath(),
                            logopath, 1000, 1000, false);
                    if (logopath != null) {
                        bm = ImageUtils.getBitmap(logopath);
                        Message msg = mHandler.obtainMessage();
                        msg.what = 0;
                        mHandler.sendMessage(msg);
                    }
                    break;
                case PHOTO_REQUEST_CUT2:
//                    营业执照的处理
                    licensepath = fpath + "/license_img.png";
                    // An album pick is first resolved to a file path through albumPicturePath,
                    // while a camera file URI's own path is used directly.
                    if (isContentUri) {
                        ImageUtils.ratioNoAndcompressTofile(albumPicturePath(uri),
                                licensepath, 1000, 1000, false);
                    } else {
                        ImageUtils.ratioNoAndcompressTofile(uri.getPath(),
                                licensepath, 1000, 1000, false);
                    }
                    // Decoded from the compressed copy, not the original, so the preview shows
                    // what gets uploaded.
                    bm = ImageUtils.getBitmap(licensepath);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                    break;

                case PHOTO_REQUEST_CUT3:
                    //                    身份证正面的处理
                    cardUpPath = fpath + "/card_up_img.png";
                    if (isContentUri) {
                        ImageUtils.ratioNoAndcompressTofile(albumPicturePath(uri),
                                cardUpPath, 1000, 1000, false);
                    } else {
                        ImageUtils.ratioNoAndcompressTofile(uri.getPath(),
                                cardUpPath, 1000, 1000, false);
                    }
                    // Same steps as the licence, writing to card_up_img.png and posting what = 2.
                    bm = ImageUtils.getBitmap(cardUpPath);
                    Message msg3 = mHandler.obtainMessage();
                    msg3.what = 2;
                    mHandler.sendMessage(msg3);
                    break;
                case PHOTO_REQUEST_CUT4:
                    //                    身份证反面的处理

                    cardDownPath = fpath + "/card_down_img.png";
                    if (isContentUri) {
                        ImageUtils.ratioNoAndcompressTofile(albumPicturePath(uri),
                                cardDownPath, 1000, 1000, false);
                    } else {
                        ImageUtils.ratioNoAndcompressTofile(uri.getPath(),
                                cardDownPath, 1000, 1000, false);
                    }
                    // Same steps again, writing to card_down_img.png and posting what = 3.
                    bm = ImageUtils.getBitmap(cardDownPath);
                    Message msg4 = mHandler.obtainMessage();
                    msg4.what = 3;
                    mHandler.sendMessage(msg4);
                    break;
            }


        }
    }

    /**
     * 自定义popupwindow中的button事件
     */

    private View.OnClickListener itemsOnClick1 = new View.OnClickListener() {
        // The popup is dismissed first, whichever button was tapped. The camera needs CAMERA and
        // WRITE_EXTERNAL_STORAGE, the album only storage. The photo code doubles as the permission
        // request code, so onRequestPermissionsResult can start the same action once the user
        // grants.
        @Override
        public void onClick(View v) {
            mPopup1.dismiss();
            switch (v.getId()) {

                case R.id.btn_take_photo:
                    List<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.CAMERA);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissionManage.getPersimmions(EditActivity.this, permissions, new PermissionManage.OnHasPermission() {
                        @Override
                        public void alreadyPermission(int requestCode) {
                            takePhoto(PHOTO_REQUEST_TAKEPHOTO1);
                        }
                    }, PHOTO_REQUEST_TAKEPHOTO1);
                    break;
                case R.id.btn_pick_photo:
                    List<String> permissions2 = new ArrayList<>();
                    permissions2.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissionManage.getPersimmions(EditActivity.this, permissions2, new PermissionManage.OnHasPermission() {
                        @Override
                        public void alreadyPermission(int requestCode) {
                            choosePhoto(PHOTO_REQUEST_GALLERY1);
                        }
                    }, PHOTO_REQUEST_GALLERY1);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Same as itemsOnClick1, with the licence codes TAKEPHOTO2 and GALLERY2.
     */
    private View.OnClickListener itemsOnClick2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPopup2.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:

                    List<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.CAMERA);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissionManage.getPersimmions(EditActivity.this, permissions, new PermissionManage.OnHasPermission() {
                        @Override
                        public void alreadyPermission(int requestCode) {
                            takePhoto(PHOTO_REQUEST_TAKEPHOTO2);
                        }
                    }, PHOTO_REQUEST_TAKEPHOTO2);
                    break;
                case R.id.btn_pick_photo:
                    List<String> permissions2 = new ArrayList<>();
                    permissions2.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissionManage.getPersimmions(EditActivity.this, permissions2, new PermissionManage.OnHasPermission() {
                        @Override
                        public void alreadyPermission(int requestCode) {
                            choosePhoto(PHOTO_REQUEST_GALLERY2);
                        }
                    }, PHOTO_REQUEST_GALLERY2);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Same as itemsOnClick1, with the ID-front codes TAKEPHOTO3 and GALLERY3.
     */
    private View.OnClickListener itemsOnClick3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPopup3.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    List<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.CAMERA);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissionManage.getPersimmions(EditActivity.this, permissions, new PermissionManage.OnHasPermission() {
                        @Override
                        public void alreadyPermission(int requestCode) {
                            takePhoto(PHOTO_REQUEST_TAKEPHOTO3);
                        }
                    }, PHOTO_REQUEST_TAKEPHOTO3);
                    break;
                case R.id.btn_pick_photo:
                    List<String> permissions2 = new ArrayList<>();
                    permissions2.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissionManage.getPersimmions(EditActivity.this, permissions2, new PermissionManage.OnHasPermission() {
                        @Override
                        public void alreadyPermission(int requestCode) {
                            choosePhoto(PHOTO_REQUEST_GALLERY3);
                        }
                    }, PHOTO_REQUEST_GALLERY3);
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Same as itemsOnClick1, with the ID-back codes TAKEPHOTO4 and GALLERY4.
     */
    private View.OnClickListener itemsOnClick4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPopup4.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    List<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.CAMERA);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissionManage.getPersimmions(EditActivity.this, permissions, new PermissionManage.OnHasPermission() {
                        @Override
                        public void alreadyPermission(int requestCode) {
                            takePhoto(PHOTO_REQUEST_TAKEPHOTO4);
                        }
                    }, PHOTO_REQUEST_TAKEPHOTO4);
                    break;
                case R.id.btn_pick_photo:
                    List<String> permissions2 = new ArrayList<>();
                    permissions2.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissionManage.getPersimmions(EditActivity.this, permissions2, new PermissionManage.OnHasPermission() {
                        @Override
                        public void alreadyPermission(int requestCode) {
                            choosePhoto(PHOTO_REQUEST_GALLERY4);
                        }
                    }, PHOTO_REQUEST_GALLERY4);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 创建文件目录
     *
     * @param dirpath 相对外部存储的目录
     */
    private File getDir(String dirpath) {
        // Builds the path "<external storage>/<dirpath>/" and creates any missing folders. The
        // File is returned whatever mkdirs reports.
        File dir = new File(Environment.getExternalStorageDirectory() + "/"
                + dirpath + "/");
        if (!dir.exists()) {
            dir.mkdirs(); // 创建文件夹
        }
        return dir;
    }

    /**
     * 创建文件
     *
     * @param dirs     文件目录
     * @param filename 文件名
     */
    private File CreatFile(File dirs, String filename) {
        // Leaves an existing file as it is. An IOException is only printed, and the File is still
        // returned.
        File file = new File(dirs, filename);
        if (!file.exists()) {
            try {
                file.createNewFile();// 创建文件
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return file;

    }

    @Override
    protected void onDestroy() {
        // Temporary files are deleted both here and in finish, so they are cleaned up whether the
        // activity is finished or destroyed.
        super.onDestroy();
        DeleteFiles();
    }

    @Override
    public void finish() {
        // Runs after super.finish, covering every path that finishes this screen, including the
        // jumps to other activities.
        super.finish();
        DeleteFiles();
    }

    /*
    删除指定文件
     */
    private void DeleteFiles() {
        FileUtils.deleteFile("temp_logo.png");
        FileUtils.deleteFile("temp_licence.png");
        FileUtils.deleteFile("logo_img.png");
        FileUtils.deleteFile("license_img.png");
        FileUtils.deleteFile("temp.png");
        FileUtils.deleteFile("card_down_img.png");
        FileUtils.deleteFile("card_up_img.png");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through IntentUtil toward LoginActivity, and the key is still passed on to the
        // default handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            IntentUtil.finishActivity(EditActivity.this, LoginActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied entry makes the whole request count as refused.
        boolean hasAllGranted = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                hasAllGranted = false;
                break;
            }
        }
        // Each photo code maps back to the camera or album action that asked for the permission,
        // and a refusal shows the same toast for every code.
        switch (requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO1://从摄像头
                if (hasAllGranted) {
                    takePhoto(PHOTO_REQUEST_TAKEPHOTO1);
                } else {

                    ToastUtil.toastNeeded("调用摄像头或SD卡读取权限未授权，授权后才能正常使用！");
                }

                break;
            case PHOTO_REQUEST_GALLERY1:
                if (hasAllGranted) {
                    choosePhoto(PHOTO_REQUEST_GALLERY1);
                } else {
                    ToastUtil.toastNeeded("调用摄像头或SD卡读取权限未授权，授权后才能正常使用！");
                }
                break;

            case PHOTO_REQUEST_TAKEPHOTO2://从摄像头
                if (hasAllGranted) {
                    takePhoto(PHOTO_REQUEST_TAKEPHOTO2);
                } else {
                    ToastUtil.toastNeeded("调用摄像头或SD卡读取权限未授权，授权后才能正常使用！");
                }

                break;
            case PHOTO_REQUEST_GALLERY2:
                if (hasAllGranted) {
                    choosePhoto(PHOTO_REQUEST_GALLERY2);
                } else {
                    ToastUtil.toastNeeded("调用摄像头或SD卡读取权限未授权，授权后才能正常使用！");
                }
                break;

            case PHOTO_REQUEST_TAKEPHOTO3://从摄像头
                if (hasAllGranted) {
                    takePhoto(PHOTO_REQUEST_TAKEPHOTO3);
                } else {
                    ToastUtil.toastNeeded("调用摄像头或SD卡读取权限未授权，授权后才能正常使用！");
                }

                break;
            case PHOTO_REQUEST_GALLERY3:
                if (hasAllGranted) {
                    choosePhoto(PHOTO_REQUEST_GALLERY3);
                } else {
                    ToastUtil.toastNeeded("调用摄像头或SD卡读取权限未授权，授权后才能正常使用！");
                }
                break;

            case PHOTO_REQUEST_TAKEPHOTO4://从摄像头
                if (hasAllGranted) {
                    takePhoto(PHOTO_REQUEST_TAKEPHOTO4);
                } else {
                    ToastUtil.toastNeeded("调用摄像头或SD卡读取权限未授权，授权后才能正常使用！");
                }

                break;
            case PHOTO_REQUEST_GALLERY4:
                if (hasAllGranted) {
                    choosePhoto(PHOTO_REQUEST_GALLERY4);
                } else {
                    ToastUtil.toastNeeded("调用摄像头或SD卡读取权限未授权，授权后才能正常使用！");
                }
                break;
        }
    }


}
