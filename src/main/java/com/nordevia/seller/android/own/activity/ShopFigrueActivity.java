/*
 * Lets the user keep two sets of photos, a main set and an inner set, each in its own grid, and
 * then posts their stored names to the server. On start it fetches the existing photos and appends
 * them to the static lists of Bimp and BimpInner, which the grids and the photo viewer screens
 * share. Camera results come back through onActivityResult, which adds the path that a popup
 * posted earlier to the handler. The next button, the title's left view and the back key all call
 * submitdata, and the screen closes only when the server answers "2" or the request fails.
 */
package com.nordevia.seller.android.own.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.addimg.Bimp;
import com.nordevia.seller.android.addimg.ChoicePicActivity;
import com.nordevia.seller.android.addimg.GridAdapter;
import com.nordevia.seller.android.addimg.PhotoActivity;
import com.nordevia.seller.android.addimg.PopupWindowns;
import com.nordevia.seller.android.addimginner.BimpInner;
import com.nordevia.seller.android.addimginner.ChoiceInnerPicActivity;
import com.nordevia.seller.android.addimginner.GridInnerAdapter;
import com.nordevia.seller.android.addimginner.PhotoInnerActivity;
import com.nordevia.seller.android.addimginner.PopupInnerWindowns;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.oss.OssService;
import com.nordevia.seller.android.common.utils.CommonUtil;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.own.bean.ShopPhotoRecord;
import com.nordevia.seller.android.own.bean.ShopPhotoSubmit;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.util.List;

/**
 * The adapters read the shared Bimp and BimpInner lists, so onResume and the server load must call
 * update after those lists change.
 */
public class ShopFigrueActivity extends PhoneTitleBarActivity implements View.OnClickListener {

    private GridView noScrollgridview,noScrollgridview2;
    private GridAdapter adapter;
    private GridInnerAdapter innerAdapter;
    private Button btn_next;
    private PopupInnerWindowns popupInnerWindowns;

    /**
     * Comes from the "did" intent extra and is sent with both the load request and the submit
     * request.
     */
    private String did;

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_figrue);
        // Sets up the title bar before initData looks up the views and starts the network load.
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        initData();
        setListener();
    }

    private void setListener() {
        btn_next.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Routes the title's left view to onClick, where it submits the same way the next button
        // does.
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    private void initData() {
        btn_next = (Button) findViewById(R.id.btn_next);
        did = getIntent().getStringExtra("did");
        String title = getIntent().getStringExtra("title");
        // Sets the OSS endpoint and bucket before any grid or popup work starts in this screen.
        OssService.initOSS("http://oss-cn-shanghai.aliyuncs.com","your-bucket-name");
        setTitle(title);
        aboutGridView();
        aboutInnerGridView();
        //网络调取数据
        getPhotoFromServer(did);
    }

    private void aboutInnerGridView() {
        noScrollgridview2 = (GridView) findViewById(R.id.noScrollgridview2);
        noScrollgridview2.setSelector(new ColorDrawable(Color.TRANSPARENT));
        innerAdapter = new GridInnerAdapter(this);
        noScrollgridview2.setAdapter(innerAdapter);
        noScrollgridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The cell just past the last photo opens the inner picker popup. With 3 photos,
                // position 3 opens it and positions 0 to 2 open PhotoInnerActivity with that index
                // as "ID".
                if (position == BimpInner.drrInner.size()) {
                    popupInnerWindowns = new PopupInnerWindowns(ShopFigrueActivity.this,view,ShopFigrueActivity.this,handler);
                } else {
                    Intent i = new Intent(ShopFigrueActivity.this,
                            PhotoInnerActivity.class);
                    i.putExtra("ID", position);
                    startActivity(i);
                }
            }
        });
    }

    private void aboutGridView() {
        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview1);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Works like the inner grid, but it checks the size of Bimp.drr and passes
                // TAKE_PICTURE so the popup knows which request code to use.
                if (position == Bimp.drr.size()) {
                    popupWindowns = new PopupWindowns(ShopFigrueActivity.this,view,ShopFigrueActivity.this,handler,TAKE_PICTURE);
                } else {
                    Intent intent = new Intent(ShopFigrueActivity.this,
                            PhotoActivity.class);
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * These four constants are request codes, shared by the camera intent and the permission
     * callback. They are separate from the handler's message codes 1 and 2.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int TAKE_PICTURE_INNER = 1;
    /**
     * path and pathInner hold the file path the popup posts before the camera starts, and
     * onActivityResult reads them once the capture returns.
     */
    private String path = "";
    private String pathInner = "";
    private static final int PHOTO_PICTURE = 2;
    private static final int PHOTO_PICTURE_INNER = 3;
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Message 1 sets the path for the main grid and message 2 sets the path for the inner
            // grid. Any other code is ignored.
            switch (msg.what) {
                case 1:
                    path = (String) msg.obj;
                    break;

                case 2:
                    pathInner = (String) msg.obj;
                    break;
            }
        }
    };

    private PopupWindowns popupWindowns;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Only a RESULT_OK capture is added, and only while its list holds fewer than 9 items.
        // With 9 already present, the new path is dropped. Only the display list gets the path
        // here; osspath is left unchanged.
        switch (requestCode) {
            case TAKE_PICTURE:
                if (Bimp.drr.size() < 9 && resultCode == RESULT_OK) {
                    Bimp.drr.add(path);
                }
                break;
            case TAKE_PICTURE_INNER:
                if (BimpInner.drrInner.size() < 9 && resultCode == RESULT_OK) {
                    BimpInner.drrInner.add(pathInner);
                }
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean passFlag = true;
        // One denied permission clears passFlag. If grantResults is empty the loop never runs and
        // passFlag stays true.
        for (int index = 0; index < grantResults.length; index++) {

            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                passFlag = false;
                break;
            }

        }
        // The request code picks the action. The camera codes start a capture with the same code,
        // and the gallery codes open the matching picture chooser.
        switch (requestCode) {
            case TAKE_PICTURE:
                // 拍照权限检查通过
                if (passFlag) {
                    takePhoto(TAKE_PICTURE);
                } else {
                    Toast.makeText(ShopFigrueActivity.this, "调用摄像头或SD卡读取权限未授权，授权后才能正常使用！", Toast.LENGTH_SHORT).show();
                }
                break;
            case TAKE_PICTURE_INNER:
                // 拍照权限检查通过
                if (passFlag) {
                    takePhotoInner(TAKE_PICTURE_INNER);
                } else {
                    Toast.makeText(ShopFigrueActivity.this, "调用摄像头或SD卡读取权限未授权，授权后才能正常使用！", Toast.LENGTH_SHORT).show();
                }
                break;
            case PHOTO_PICTURE:
                // 从相册选择权限检查通过
                if (passFlag) {
                    IntentUtil.startActivity(ShopFigrueActivity.this, ChoicePicActivity.class);
                } else {
                    Toast.makeText(ShopFigrueActivity.this, "SD卡读取权限未授权，授权后才能正常使用！", Toast.LENGTH_SHORT).show();
                }
                break;
            case PHOTO_PICTURE_INNER:
                // 从相册选择权限检查通过
                if (passFlag) {
                    IntentUtil.startActivity(ShopFigrueActivity.this, ChoiceInnerPicActivity.class);
                } else {
                    Toast.makeText(ShopFigrueActivity.this, "SD卡读取权限未授权，授权后才能正常使用！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }



    private void takePhoto(int id) {
        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its image to the URI held statically by PopupWindowns, and
        // TAKE_PICTURE comes back as the request code in onActivityResult.
        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, PopupWindowns.imageUri);
        startActivityForResult(cameraintent, id);
    }

    private void takePhotoInner(int id) {
        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Uses the inner popup's static URI, so inner captures never overwrite the main grid's
        // file target.
        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, PopupInnerWindowns.imageInnerUri);
        startActivityForResult(cameraintent, id);
    }

    @Override
    protected void onResume() {
        // Refreshing here picks up changes that PhotoActivity, the choosers or a camera result
        // made to the shared lists while this screen was hidden.
        if (adapter != null) {
            adapter.update();
        }
        if (innerAdapter != null) {
            innerAdapter.update();
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_next:
                submitdata();
                break;
            case R.id.title_left_txt_view:
                submitdata();
                break;
        }
    }

    /**
     * Joins each osspath entry with commas and drops the trailing comma. For example,
     * ["a.jpg","b.jpg"] gives "a.jpg,b.jpg". A null or empty list gives "". Entries in drr that
     * have no stored name are not sent.
     */
    private void submitdata() {
        String inner = "";
        String img = "";
        int size_inner = 0;
        if (BimpInner.osspathInner!= null){
            size_inner = BimpInner.osspathInner.size();
            for (int i = 0; i < size_inner; i++) {
                inner += BimpInner.osspathInner.get(i)+",";
            }
            if (!TextUtils.isEmpty(inner)){
                inner = inner.substring(0,inner.length()-1);
            }
        }
        int size = 0;
        if (Bimp.osspath != null) {
            size = Bimp.osspath.size();
            for (int i = 0; i < size; i++) {
                img += Bimp.osspath.get(i) + ",";
            }
            if (!TextUtils.isEmpty(img)){
                img = img.substring(0,img.length()-1);
            }
        }
        submit(did, img, inner);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both adapters are reset here and again in finish.
        adapter.resetOrder();
        innerAdapter.resetOrder();
    }

    @Override
    public void finish() {
        super.finish();
        adapter.resetOrder();
        innerAdapter.resetOrder();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Returning true consumes the back key, so the activity does not close on its own. Closing
        // depends on the submit response.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击的是返回键
            submitdata();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void getPhotoFromServer(String did) {
        BaseInput<ShopPhotoRecord> input = ShopPhotoRecord.Input.buildInput(did);
        GsonRequest<ShopPhotoRecord> request = new GsonRequest<>(input, new Response.Listener<ShopPhotoRecord>() {
            @Override
            public void onResponse(ShopPhotoRecord recordResponse) {
                // Code "301" shows the login dialog instead of loading. A null data field shows
                // the server's output text.
                if (recordResponse.code.equals("301")) {
                    CommonUtil.showLoginDialog(ShopFigrueActivity.this);
                } else {
                    if (recordResponse.data ==null){
                        ToastUtil.toastNeeded(recordResponse.output);
                    }else {
                        List<ShopPhotoRecord.Data.PhoneUrl> pho = recordResponse.data.phoneUrls;
                        // Type "2" goes to the inner lists and type "1" to the main lists, and any
                        // other type is skipped. Each display list gets the image host prefix plus
                        // pic_url, while osspath keeps the bare pic_url. Entries are appended, and
                        // the lists are not cleared here.
                        for (int i =0;i<pho.size();i++){
                            ShopPhotoRecord.Data.PhoneUrl ph = pho.get(i);
                            if (ph.type.equals("2")){
                                BimpInner.drrInner.add("http://images.example/"+ ph.pic_url);
                                BimpInner.osspathInner.add(ph.pic_url);
                            }else if (ph.type.equals("1")){
                                Bimp.drr.add("http://images.example/"+ ph.pic_url);
                                Bimp.osspath.add(ph.pic_url);
                            }
                        }

                        adapter.update();
                        innerAdapter.update();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.toastNeeded("亲~网络不给力");
                // On failure both grids get fresh adapters, so they are rebuilt from whatever the
                // shared lists hold now.
                adapter = new GridAdapter(ShopFigrueActivity.this);
                noScrollgridview.setAdapter(adapter);
                innerAdapter = new GridInnerAdapter(ShopFigrueActivity.this);
                noScrollgridview2.setAdapter(innerAdapter);
            }
        });
        NetClient.request(request);
    }


    private void submit(String did, String img_url,String innerimg_url){
        BaseInput<ShopPhotoSubmit> input = ShopPhotoSubmit.Input.buildInput(did,img_url,innerimg_url);
        GsonRequest<ShopPhotoSubmit> request = new GsonRequest<>(input, new Response.Listener<ShopPhotoSubmit>() {
            @Override
            public void onResponse(ShopPhotoSubmit phoneb) {

                // Only code "2" counts as success and closes the screen. Any other code except
                // "301" shows the server's output and keeps the user here.
                if (phoneb.code.equals("301")) {
                    CommonUtil.showLoginDialog(ShopFigrueActivity.this);
                }else if (phoneb.code.equals("2")){
                    IntentUtil.finishWithAni(ShopFigrueActivity.this);
                }else {
                    ToastUtil.toastNeeded(phoneb.output);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.toastNeeded("亲~网络不给力");
                // A network failure still closes the screen after the toast, so the photos are not
                // saved in that case.
                IntentUtil.finishWithAni(ShopFigrueActivity.this);
            }
        });
        NetClient.request(request);
    }

}
