/*
 * Lets a seller view and edit the details of a shop. parseData loads the current record from the
 * server, fills the labels, and keeps the editable values in string fields. The title-bar right
 * button switches edit mode (isClick), and that mode gates every row click, the logo picker and
 * the save button. Each row opens an editor under its own request code, and onActivityResult
 * copies the reply into the matching field and label. The logo path runs from camera or gallery,
 * through crop, to a worker thread that compresses the file, then to mHandler on the main thread,
 * which uploads to OSS and registers the new key through parseImageData. detailInformationFinish
 * sends the collected values back.
 */
package com.nordevia.seller.android.own.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.nordevia.seller.android.MainActivity;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.Constants;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.oss.OssService;
import com.nordevia.seller.android.common.utils.FileUtils;
import com.nordevia.seller.android.common.utils.ImageUtils;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.PermissionManage;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.utils.VerifyPhoneUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.LoadingDialog;
import com.nordevia.seller.android.own.bean.FinishInformationRecord;
import com.nordevia.seller.android.own.bean.ShopInformationRecord;
import com.nordevia.seller.android.own.bean.SubmitImageRecord;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShopInformationActivity extends PhoneTitleBarActivity implements View.OnClickListener {
    /**
     * Request codes for the logo chain: capture (300), gallery pick (301) and crop (302). The
     * first two are also passed as permission request codes, so onRequestPermissionsResult can
     * resume the same action after the user grants access.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO1 = 300;
    private static final int PHOTO_REQUEST_GALLERY1 = 301;
    private static final int PHOTO_REQUEST_CUT1 = 302;
    /**
     * url holds the server key of the current logo; parseData sets it and parseImageData replaces
     * it after a successful registration. did comes from the launching intent and is sent with the
     * save, the logo registration and the figure and config editors.
     */
    private String url,did;
    /**
     * Request codes of the text editors; onActivityResult matches their replies by these names.
     */
    private static final int NAME = 106;
    private static final int CITY_DETAIL = 103;
    private static final int TELE = 105;
    private static final int TIME = 104;
    private static final int DISCOUNT = 107;
    private static final int DESCRIBE = 108;
    private static final int CONFIG = 109;
    private static final int FIGURE = 110;
    /**
     * Passed as the "type" extra when the discount editor is opened.
     */
    private static final int DISCOUNT_NUMBER = 202;
    /**
     * Permission request code for opening the figure editor; onRequestPermissionsResult matches it
     * to launch that editor after a grant.
     */
    private static final int SHOPFIGRUE=404;
    /**
     * Edit mode. While false, every row click, the logo picker, the logo cancel button and the
     * save button do nothing; only the title-bar buttons always act.
     */
    private boolean isClick = false;
    @Bind(R.id.iv_return_logo)
    ImageView ivReturnLogo;
    @Bind(R.id.iv_return_logo1)
    ImageView ivReturnLogo1;
    @Bind(R.id.iv_logo_cancel)
    ImageView ivLogoCancel;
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
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rl_name)
    RelativeLayout rlName;
    @Bind(R.id.btn_finish)
    Button btnFinish;
    @Bind(R.id.ll_finish)
    LinearLayout llFinish;
    @Bind(R.id.rl_yingye_time)
    RelativeLayout rlYingyeTime;
    @Bind(R.id.ll_linear_shop)
    LinearLayout llLinearShop;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * Reassigned by every request and by handlePictureToView, so each dismiss acts on the dialog
     * created most recently.
     */
    private LoadingDialog dialog;
    private DialogLogin dialogLogin;
    //弹出菜单
    private PopupBottom mPopup1;
    @Bind(R.id.tv_figure)
    TextView tvFigure;
    @Bind(R.id.rl_figure)
    RelativeLayout rlFigure;
    @Bind(R.id.tv_config)
    TextView tvConfig;
    @Bind(R.id.tv_introduction2)
    TextView tvIntroduction2;
    @Bind(R.id.tv_introduction3)
    TextView tvIntroduction3;
    @Bind(R.id.rl_config)
    RelativeLayout rlConfig;
    @Bind(R.id.tv_introduction1)
    TextView tvIntroduction1;
    /**
     * Image directory under external storage, made on first use by CreatPath. The worker thread
     * writes logo_img.png inside it.
     */
    private File fpath;
    /**
     * Crop output file, temp_logo.png. It is a fixed file, so each new crop overwrites the last
     * one.
     */
    private Uri logo_uri;
    /**
     * Camera output file, temp.png, passed as EXTRA_OUTPUT. Each capture overwrites it.
     */
    private Uri take_uri;
    //网络请求所需的数据
    private String mingCheng, feilei, city, citydetail, name, tele, discount, time = "08:00-20:00", describe, logopath,config;
    /**
     * startTime and endTime come from the load or from splitting the time editor's reply. newurl
     * is the key of the logo just uploaded, and it becomes url only after the server accepts it.
     */
    private String startTime, endTime, newurl;
    private String[] timeSplit;
    /**
     * Written by the worker thread before it sends its message and read by the handler afterwards.
     * The message send orders the write before the read.
     */
    private Bitmap bm;
    /**
     * Built in a field initializer, so the Handler takes the looper of the thread that constructs
     * the activity, which is the main thread; handleMessage may therefore change views.
     */
    private Handler mHandler =new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Closes the dialog that handlePictureToView opened before starting the worker
                    // thread.
                    dialog.dismiss();
                    ivLogoCancel.setVisibility(View.VISIBLE);
                    ivReturnLogo.setVisibility(View.GONE);
                    ivReturnLogo1.setVisibility(View.VISIBLE);
                    ivReturnLogo1.setImageBitmap(bm);
                    // The key is OSSPATH followed by "logo_", the current milliseconds and
                    // "_uid.png". For example, at 12345 ms it ends in "logo_12345_uid.png", so
                    // successive uploads get different keys.
                    newurl = Constants.OSSPATH + "logo_" + System.currentTimeMillis() + "_" + "uid.png";
                    // The upload is started before the server is told about the key in
                    // parseImageData, which then deletes the old key on success.
                    OssService.uploadImage(newurl, logopath);
                    parseImageData();
                    break;
            }
            return false;
        }
    });
    private String licensepath, cardUpPath, cardDownPath;

     /*为弹出窗口实现监听类*/
    private View.OnClickListener itemsOnClick1 = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is closed first, whichever button was pressed.
            mPopup1.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    final List<String> list = new ArrayList<>();
                    list.add(Manifest.permission.CAMERA);
                    list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Taking a photo needs both camera and storage access. The callback creates
                    // the files and starts the camera, and request code 300 lets
                    // onRequestPermissionsResult do the same after a later grant.
                    PermissionManage.getPersimmions(ShopInformationActivity.this, list, new PermissionManage.OnHasPermission() {
                        @Override
                        public void alreadyPermission(int requestCode) {
                            // CreatPath must come first because takePhoto passes take_uri, which
                            // CreatPath sets.
                            CreatPath();
                            takePhoto(PHOTO_REQUEST_TAKEPHOTO1);
                        }
                    }, PHOTO_REQUEST_TAKEPHOTO1);
                    break;
                case R.id.btn_pick_photo:
                    // Picking from the gallery asks only for storage access, under request code
                    // 301.
                    final List<String> list1 = new ArrayList<>();
                    list1.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissionManage.getPersimmions(ShopInformationActivity.this, list1, new PermissionManage.OnHasPermission() {
                        @Override
                        public void alreadyPermission(int requestCode) {
                            CreatPath();
                            choosePhoto(PHOTO_REQUEST_GALLERY1);
                        }
                    }, PHOTO_REQUEST_GALLERY1);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_poeple_activity);
        // Must come before initData and setListener, which use the bound views; without it they
        // would be null.
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setTitle("商家资料编辑");
        initData();
        setListener();
    }

    private void setListener() {
        ivReturnLogo.setOnClickListener(this);
        ivLogoCancel.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        rlCityDetail.setOnClickListener(this);
        rlName.setOnClickListener(this);
        rlTele.setOnClickListener(this);
        rlYingyeTime.setOnClickListener(this);
        rlDiscount.setOnClickListener(this);
        rlDescribe.setOnClickListener(this);
        rlFigure.setOnClickListener(this);
        rlConfig.setOnClickListener(this);
    }

    private void initData() {
        // getStringExtra gives null when the launching intent has no "did" extra.
        did=getIntent().getStringExtra("did");
        // Sets up the OSS client before any upload in mHandler or delete in parseImageData can
        // run.
        OssService.initOSS("http://oss-cn-shanghai.aliyuncs.com", "example-bucket");
        // The request is asynchronous. The lines below run at once, before the reply arrives.
        parseData();
        // The save controls stay hidden until edit mode is switched on.
        llFinish.setVisibility(View.GONE);
        btnFinish.setVisibility(View.GONE);
        // Name, category and city are greyed because their rows never get a listener in
        // setListener, so they stay read-only.
        tvShangjia.setTextColor(Color.rgb(153, 153, 153));
        tvFenlei1.setTextColor(Color.rgb(153, 153, 153));
        tvCity1.setTextColor(Color.rgb(153, 153, 153));
    }

    private void parseData() {
        // A dialog that cannot be cancelled blocks the screen until one of the two callbacks
        // dismisses it.
        dialog=new LoadingDialog(ShopInformationActivity.this, R.layout.view_tips_loading2,"正在处理...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        BaseInput<ShopInformationRecord> input = ShopInformationRecord.Input.buildInput();
        GsonRequest<ShopInformationRecord> request = new GsonRequest<>(input, new Response.Listener<ShopInformationRecord>() {
            @Override
            public void onResponse(ShopInformationRecord shopInformationRecord) {
                dialog.dismiss();
                // The load counts as successful only when the success flag is set and the code is
                // "1". Any other code except "301" leaves the screen empty and silent.
                if (shopInformationRecord.success && shopInformationRecord.code.equals("1")) {
                    ShopInformationRecord.Data shopInformation = shopInformationRecord.data;
                    tele = shopInformation.tel;
                    citydetail = shopInformation.address;
                    name = shopInformation.contacts;
                    startTime = shopInformation.start_time;
                    endTime = shopInformation.end_time;
                    describe = shopInformation.content;
                    // Keeps the first three characters for the save request, so "8.5" stays "8.5".
                    // This needs at least three characters, while the label shows the full value
                    // followed by 折.
                    discount = shopInformation.discount.substring(0, 3);
                    tvCityDetail.setText(shopInformation.address);
                    tvShangjia.setText(shopInformation.store_name);
                    tvFenlei1.setText(shopInformation.cate_name);
                    tvCity1.setText(shopInformation.area_name);
                    tvName.setText(shopInformation.contacts);
                    tvDescribe.setText(shopInformation.content);
                    tvDiscount.setText(shopInformation.discount + "折");
                    tvStartTime.setText(shopInformation.start_time + "-" + shopInformation.end_time);
                    // The current key is remembered so parseImageData can delete this image once a
                    // new logo is registered.
                    url = shopInformation.logo_img;
                    tvTele.setText(shopInformation.tel);
                    // Loads the image at a fixed host prefix followed by the key, showing the
                    // placeholder until the image arrives.
                    Glide.with(ShopInformationActivity.this).load("http://img.example/"+shopInformation.logo_img)
                            .placeholder(R.drawable.def_image_s)
                            .into(ivReturnLogo1);
                    // Shows the loaded logo with its cancel button and hides the empty picker, the
                    // same state mHandler sets after a new crop.
                    ivReturnLogo1.setVisibility(View.VISIBLE);
                    ivLogoCancel.setVisibility(View.VISIBLE);
                    ivReturnLogo.setVisibility(View.GONE);
                }else if ("301".equals(shopInformationRecord.code)) {
                    dialogLogin=new DialogLogin(ShopInformationActivity.this,R.layout.view_tips_loading_reset);
                    dialogLogin.setCancelable(false);
                    dialogLogin.setCanceledOnTouchOutside(false);
                    dialogLogin.show();
                 dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         dialogLogin.dismiss();
                         IntentUtil.startActivityAndFinish(ShopInformationActivity.this,LoginActivity.class);
                     }
                 });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network failure the fields keep their previous values and only a toast
                // appears.
                dialog.dismiss();
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }

    /**
     * Registers the newly uploaded logo key for this shop. Code "1" removes the old image and needs
     * no UI, "2" shows the server text and "301" asks for a new login.
     */
    private void parseImageData() {
        dialog=new LoadingDialog(ShopInformationActivity.this, R.layout.view_tips_loading2,"正在处理...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Sends the new key together with the shop id did.
        BaseInput<SubmitImageRecord> input = SubmitImageRecord.Input.buildInput(newurl, did);
        GsonRequest<SubmitImageRecord> request = new GsonRequest<>(input, new Response.Listener<SubmitImageRecord>() {
            @Override
            public void onResponse(SubmitImageRecord submitImageRecord) {
                dialog.dismiss();
                if (submitImageRecord.success && submitImageRecord.code.equals("1")) {
                    // The shop now names the new logo, so the old image (url) is removed only now.
                    OssService.deleteOSSImage(url);
                    url=newurl;
                } else if ("2".equals(submitImageRecord.code))
                    ToastUtil.toastNeeded(submitImageRecord.output);
                    else if ("301".equals(submitImageRecord.code)) {
                    dialogLogin=new DialogLogin(ShopInformationActivity.this,R.layout.view_tips_loading_reset);
                    dialogLogin.setCancelable(false);
                    dialogLogin.setCanceledOnTouchOutside(false);
                    dialogLogin.show();
                    dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLogin.dismiss();
                            IntentUtil.startActivityAndFinish(ShopInformationActivity.this,LoginActivity.class);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dialog.dismiss();
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
        TextView tvRight = (TextView) findViewById(R.id.title_right_txt_view);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // In edit mode, a tap on the empty logo area opens the photo source popup.
            case R.id.iv_return_logo:
                if (isClick) {
                    setLogo();
                }
                break;
            case R.id.iv_logo_cancel:
                if (isClick) {
                    // Deletes the local file named logo_img.png through FileUtils and restores the
                    // empty picker. url and the server image are not changed here.
                    FileUtils.deleteFile("logo_img.png");
                    ivLogoCancel.setVisibility(View.GONE);
                    ivReturnLogo1.setVisibility(View.GONE);
                    ivReturnLogo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_city_detail:
                if (isClick) {
                    // Each editor is opened with its request code, a title and the current label
                    // text as "detail"; its reply comes back in onActivityResult.
                    IntentUtil.startActivityForResultWithString(ShopInformationActivity.this, ShopMerchantActivity.class, CITY_DETAIL, "title", "详细地址", "detail", tvCityDetail.getText().toString());
                }
                break;
            case R.id.rl_yingye_time:
                if (isClick) {
                    IntentUtil.startActivityForResultWithString(ShopInformationActivity.this, ShopMerchantTimeChooseActivity.class, TIME, "title", "营业时间", "detail", tvStartTime.getText().toString().trim());
                }
                break;
            case R.id.rl_tele:
                if (isClick) {
                    IntentUtil.startActivityForResultWithString(ShopInformationActivity.this, ShopMerchantPhoneActivity.class, TELE, "title", "店铺电话", "detail", tvTele.getText().toString());
                }
                break;
            case R.id.rl_discount:
                if (isClick) {
                    // The discount editor also gets "type" set to DISCOUNT_NUMBER (202).
                    IntentUtil.startActivityForResultWithString(ShopInformationActivity.this, ShopMerchantCityChooseActivity.class, DISCOUNT, "title", "折扣优惠", "detail", tvDiscount.getText().toString().trim(), "type", DISCOUNT_NUMBER);
                }
                break;
            case R.id.rl_describe:
                if (isClick) {
                    IntentUtil.startActivityForResultWithString(ShopInformationActivity.this, ShopMerchantActivity.class, DESCRIBE, "title", "店铺描述", "detail", tvDescribe.getText().toString());
                }
                break;
            case R.id.rl_name:
                if (isClick) {
                    IntentUtil.startActivityForResultWithString(ShopInformationActivity.this, ShopMerchantNameActivity.class, NAME, "title", "申请人姓名", "detail", tvName.getText().toString());
                }
                break;
            case R.id.btn_finish:
                if (isClick) {
                    detailInformationFinish();
                }
                break;
            case R.id.rl_figure:
                if (isClick) {
                    // The figure editor opens only after camera and storage access are granted,
                    // either here or later in onRequestPermissionsResult under SHOPFIGRUE.
                    final List<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.CAMERA);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissionManage.getPersimmions(ShopInformationActivity.this, permissions, new PermissionManage.OnHasPermission() {
                        @Override
                        public void alreadyPermission(int requestCode) {
                            IntentUtil.startActivityForResultWithString(ShopInformationActivity.this, ShopFigrueActivity.class, FIGURE, "title", "店铺形象", "did", did);
                        }
                    }, SHOPFIGRUE);

                }
                break;
            case R.id.rl_config:
                if (isClick) {
                    IntentUtil.startActivityForResultWithString(ShopInformationActivity.this, ShopConfigActivty.class, CONFIG, "title", "店铺配置", "did", did);
                }
                break;
            case R.id.title_left_txt_view:
                // Leaves for MainActivity whether or not edit mode is on, so unsaved edits are
                // dropped.
                IntentUtil.startActivityAndFinish(this, MainActivity.class);
                break;
            case R.id.title_right_txt_view:
                // Each tap flips edit mode and shows or hides the save controls to match.
                if (!isClick) {
                    isClick = true;
                    btnFinish.setVisibility(View.VISIBLE);
                    llFinish.setVisibility(View.VISIBLE);
                } else {
                    isClick = false;
                    btnFinish.setVisibility(View.GONE);
                    llFinish.setVisibility(View.GONE);
                }
                break;
        }
    }
    /**
     * Creates the directory and the two temp files lazily. Only the first call builds them; later
     * calls reuse the same paths. If a file cannot be created, the stack trace is printed and its
     * Uri still points at the path.
     */
    private void CreatPath() {
        if (fpath == null) {
            fpath = getDir("1qiao/imageloader/Cache");
        }
        if (take_uri == null) {
            File tempFile = CreatFile(fpath, "temp.png");
            take_uri = Uri.fromFile(tempFile);
        }
        if (logo_uri == null) {
            File logofile = CreatFile(fpath, "temp_logo.png");
            logo_uri = Uri.fromFile(logofile);
        }
    }

    private void detailInformationFinish() {
        // Saves the edited values with a blocking dialog, using the fields filled by parseData or
        // by editor replies.
        dialog=new LoadingDialog(ShopInformationActivity.this, R.layout.view_tips_loading2,"正在处理...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Reads the discount back from the label rather than the field: "8.5折" gives "8.5". The
        // label must hold at least three characters.
        discount=tvDiscount.getText().toString().substring(0,3);
        BaseInput<FinishInformationRecord> input = FinishInformationRecord.Input.buildInput(did, tele, citydetail, name, startTime, endTime, discount, describe);
        GsonRequest<FinishInformationRecord> request = new GsonRequest<>(input, new Response.Listener<FinishInformationRecord>() {
            @Override
            public void onResponse(FinishInformationRecord finishInformationRecord) {
                dialog.dismiss();
                // The save succeeds on code "2" with the success flag, unlike the load and the
                // logo registration, which use "1". On success a toast appears and the screen is
                // replaced by MainActivity.
                if ("2".equals(finishInformationRecord.code) && finishInformationRecord.success) {
                  ToastUtil.toastNeeded(finishInformationRecord.output);
                IntentUtil.startActivityAndFinish(ShopInformationActivity.this,MainActivity.class);
                } else if ("301".equals(finishInformationRecord.code)) {
                    dialogLogin=new DialogLogin(ShopInformationActivity.this,R.layout.view_tips_loading_reset);
                    dialogLogin.setCancelable(false);
                    dialogLogin.setCanceledOnTouchOutside(false);
                    dialogLogin.show();
                    dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLogin.dismiss();
                            IntentUtil.startActivityAndFinish(ShopInformationActivity.this,LoginActivity.class);
                        }
                    });
                }else if ("112".equals(finishInformationRecord.code)) {
                    ToastUtil.toastNeeded(finishInformationRecord.output);
                    }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dialog.dismiss();
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }

    private void setLogo() {
        // The popup is anchored at the bottom centre of llLinearShop, and itemsOnClick1 handles
        // its buttons.
        mPopup1 = new PopupBottom(ShopInformationActivity.this, itemsOnClick1);
        mPopup1.showAtLocation(llLinearShop, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Editor replies are read only when resultCode is RESULT_CANCELED, and the text comes in
        // the "tab_number" extra.
        switch (requestCode) {
            case CITY_DETAIL:
                if (resultCode == RESULT_CANCELED) {
                    // The field is assigned before the emptiness check, so an empty reply clears
                    // the value sent on save while the label keeps its old text.
                    citydetail = data.getStringExtra("tab_number");
                    if (TextUtils.isEmpty(citydetail) && citydetail.length() == 0) {
                    } else {
                        setTextView(tvCityDetail, citydetail);
                    }
                }
                break;
            case TIME:
                if (resultCode == RESULT_CANCELED) {
                    time = data.getStringExtra("tab_number");
                    if (!TextUtils.isEmpty(time)) {
                        // "08:00-20:00" splits into startTime "08:00" and endTime "20:00". The
                        // reply must contain a "-" for index 1 to exist.
                        timeSplit = time.split("-");
                        startTime = timeSplit[0];
                        endTime = timeSplit[1];
                        tvStartTime.setText(startTime + "-" + endTime);
                    }
                }
                break;
            case TELE:
                if (resultCode == RESULT_CANCELED) {
                    tele = data.getStringExtra("tab_number");
                    if (!VerifyPhoneUtil.isMobileNO(this, tele)) {
                    }
                    // The label is set to the reply in every case.
                    setTextView(tvTele, tele);
                }
                break;
            case NAME:
                if (resultCode == RESULT_CANCELED) {
                    // As with the address, an empty reply still replaces name, while the label
                    // stays unchanged.
                    name = data.getStringExtra("tab_number");
                    if (TextUtils.isEmpty(name) && name.length() == 0) {
                    } else {
                        setTextView(tvName, name);
                    }
                }
                break;
            case DISCOUNT:
                if (resultCode == RESULT_CANCELED) {
                    discount = data.getStringExtra("tab_number");
                    if (!TextUtils.isEmpty(discount)) {
                        // The reply is stored without the suffix and shown with it, so "8.5"
                        // appears as "8.5折".
                        setTextView(tvDiscount, discount + "折");
                    }
                }
                break;
            case DESCRIBE:
                if (resultCode == RESULT_CANCELED) {
                    // An empty reply still replaces describe, while the label stays unchanged.
                    describe = data.getStringExtra("tab_number");
                    if (TextUtils.isEmpty(describe) && describe.length() == 0) {
                    } else {
                        setTextView(tvDescribe, describe);
                    }
                }
                break;
            case CONFIG:
                if (resultCode == RESULT_CANCELED) {
                    config = data.getStringExtra("tab_number");
                    if (!TextUtils.isEmpty(config)) {
                        // The label shows a fixed marker instead of the reply text, and config is
                        // not sent by the save request.
                        setTextView(tvConfig, "已完善");
                    }
                }
                break;
            case PHOTO_REQUEST_TAKEPHOTO1:
                // Without mounted external storage, the chain stops here and no crop starts.
                if (!sdIsAlive()) {
                    ToastUtil.toastNeeded("SD卡不可用");
                    break;
                }
                // With EXTRA_OUTPUT the camera returns no data and writes to take_uri, so a null
                // intent with RESULT_OK is the success case.
                if (data == null && resultCode == RESULT_OK) {
                    startPhotoZoom(take_uri, logo_uri, PHOTO_REQUEST_CUT1);
                }
                break;
            case PHOTO_REQUEST_GALLERY1:
                // The picked image's Uri goes to the crop, which writes to logo_uri; a result
                // without an intent is ignored.
                if (data != null) {
                    if (!sdIsAlive()) {
                        ToastUtil.toastNeeded("SD卡不可用");
                        break;
                    }
                    if (data.getData() != null)
                        startPhotoZoom(data.getData(), logo_uri, PHOTO_REQUEST_CUT1);
                }
                break;
            case PHOTO_REQUEST_CUT1:
                // The intent only signals completion. The cropped image is read from logo_uri,
                // because the crop was asked not to return data.
                if (data != null) {
                    handlePictureToView(logo_uri, PHOTO_REQUEST_CUT1, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reports whether external storage is mounted, which the camera and gallery results need.
     */
    private Boolean sdIsAlive() {
        /*判断是否插入SD卡*/
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Asks a crop activity for a 1:1 square scaled to 500 by 500 pixels. The output goes to
     * return_uri instead of being returned in the result intent, and the reply arrives under
     * REQUEST_CODE.
     */
    public void startPhotoZoom(Uri uri, Uri return_uri, int REQUEST_CODE) {
        /*打开相册剪切图片*/
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 可裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // x:y=1:1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 输出尺寸
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("output", return_uri);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void handlePictureToView(Uri uri, int REQUEST_CODE, Boolean isLoaded) {
        /*处理剪切*/
        dialog=new LoadingDialog(ShopInformationActivity.this, R.layout.view_tips_loading2,"正在处理...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Compression and decoding run on a separate thread so the main thread is not blocked.
        new Thread(new handlePicThread(uri, REQUEST_CODE, isLoaded)).start();
    }


    /**
     * Worker task for the crop result. Only PHOTO_REQUEST_CUT1 does anything, and any other code
     * ends the thread without a message.
     */
    private class handlePicThread implements Runnable {
        private int requestCode;
        private Uri uri;
        private Boolean isLoaded;

        public handlePicThread(Uri nuri, int REQUEST_CODE, Boolean isLoaded) {
            requestCode = REQUEST_CODE;
            uri = nuri;
            this.isLoaded = isLoaded;
        }

        @Override
        public void run() {
            switch (requestCode) {
                case PHOTO_REQUEST_CUT1:
                    // A fixed name inside fpath, so every new logo overwrites the previous
                    // compressed file.
                    logopath =fpath + "/logo_img.png";
                    // getPath works here because logo_uri was built with Uri.fromFile. The file is
                    // compressed into logopath with 1000 and 1000 as the size arguments.
                    ImageUtils.ratioAndcompressTofile(uri.getPath(), logopath, 1000, 1000, false);
                    bm = ImageUtils.getBitmap(logopath);
                    // what = 0 selects the only case in mHandler, which shows bm and starts the
                    // upload.
                    Message msg=mHandler.obtainMessage();
                    msg.what=0;
                    mHandler.sendMessage(msg);
                    break;
            }
        }
    }

    private void setTextView(TextView textview, String text) {
        textview.setText("");
        textview.setText(text);
    }

    /**
     * Because EXTRA_OUTPUT is set to take_uri, the camera writes the file there and its result
     * carries no data, which onActivityResult expects.
     */
    private void takePhoto(int id) {
        /*打开相机拍照*/
        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, take_uri);
        startActivityForResult(cameraintent, id);
    }

    private void choosePhoto(int id) {
        /*打开图库选择图片*/
        Intent getAlbum = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getAlbum.setType("image/*");
        startActivityForResult(getAlbum, id);
    }

    /**
     * Builds a path under the external storage root and creates any missing directories. The
     * result of mkdirs is not checked, so the directory is returned either way.
     */
    private File getDir(String dirpath) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + dirpath + "/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Creates an empty file only if none exists; an existing file is kept and later overwritten by
     * the camera or the crop.
     */
    private File CreatFile(File dirs, String filename) {
        File file = new File(dirs, filename);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Removes the three temp and logo files by name through FileUtils; FileUtils decides where it
     * looks for them.
     */
    private void DeleteFiles() {
        FileUtils.deleteFile("temp_logo.png");
        FileUtils.deleteFile("logo_img.png");
        FileUtils.deleteFile("temp.png");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first calls IntentUtil.finishActivity with MainActivity, then the base
        // class handles the same key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            IntentUtil.finishActivity(this, MainActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // DeleteFiles also runs in finish, so a finish followed by destroy calls it twice.
        DeleteFiles();
    }

    @Override
    public void finish() {
        super.finish();
        DeleteFiles();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // hasAllGranted stays true only if every result is granted. An empty result array also
        // leaves it true.
        boolean hasAllGranted = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                hasAllGranted = false;
                break;
            }
        }
        // Maps each granted request to its action: 300 starts the camera, 301 the gallery and 404
        // the figure editor. A denial shows the same toast for all three.
        switch (requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO1:
                if (hasAllGranted) {
                    CreatPath();
                    takePhoto(PHOTO_REQUEST_TAKEPHOTO1);
                } else {
                    ToastUtil.toastNeeded("调用摄像头或SD卡读取权限未授权，授权后才能正常使用！");
                }
                break;
            case PHOTO_REQUEST_GALLERY1:
                if (hasAllGranted) {
                    CreatPath();
                    choosePhoto(PHOTO_REQUEST_GALLERY1);
                } else {
                    ToastUtil.toastNeeded("调用摄像头或SD卡读取权限未授权，授权后才能正常使用！");
                }
                break;
            case SHOPFIGRUE:
                if (hasAllGranted) {
                    IntentUtil.startActivityForResultWithString(ShopInformationActivity.this, ShopFigrueActivity.class, FIGURE, "title", "店铺形象", "did", did);
                }else {
                    ToastUtil.toastNeeded("调用摄像头或SD卡读取权限未授权，授权后才能正常使用！");
                }
                break;
        }
    }
}
