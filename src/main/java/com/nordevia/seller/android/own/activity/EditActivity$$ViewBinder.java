/*
 * Connects each view field of an EditActivity to the widget with the same id in its layout, and
 * later lets go of them again. bind looks up every id through the finder, casts the found view to
 * the field's declared type and writes it straight into the target's field. unbind sets those same
 * fields back to null. The two methods cover the same set of fields, so a field added to one
 * belongs in the other as well.
 */
package com.nordevia.seller.android.own.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

/**
 * The type parameter lets this binder serve EditActivity or any subclass of it, because it only
 * reads and writes fields declared on EditActivity, which must therefore not be private.
 */
public class EditActivity$$ViewBinder<T extends EditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so each of these ids must exist in the source layout. The
   * quoted string names the field in the error the finder reports when one is missing. The one
   * local view is reused for each pair of calls, and castView turns it into the field's type, such
   * as TextView, RelativeLayout, Button, ScrollView or ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The logo picker image, which EditActivity shows while no logo is loaded and hides once a
    // logo preview appears.
    view = finder.findRequiredView(source, R.id.iv_return_logo, "field 'ivReturnLogo'");
    target.ivReturnLogo = finder.castView(view, R.id.iv_return_logo, "field 'ivReturnLogo'");
    view = finder.findRequiredView(source, R.id.rl_logo, "field 'rlLogo'");
    target.rlLogo = finder.castView(view, R.id.rl_logo, "field 'rlLogo'");
    // Text views and the row layouts that hold them come in pairs. EditActivity puts click
    // listeners on the row layouts and writes edited values into the text views.
    view = finder.findRequiredView(source, R.id.tv_shangjia, "field 'tvShangjia'");
    target.tvShangjia = finder.castView(view, R.id.tv_shangjia, "field 'tvShangjia'");
    view = finder.findRequiredView(source, R.id.rl_mingcheng, "field 'rlMingcheng'");
    target.rlMingcheng = finder.castView(view, R.id.rl_mingcheng, "field 'rlMingcheng'");
    view = finder.findRequiredView(source, R.id.tv_fenlei1, "field 'tvFenlei1'");
    target.tvFenlei1 = finder.castView(view, R.id.tv_fenlei1, "field 'tvFenlei1'");
    view = finder.findRequiredView(source, R.id.rl_feilei, "field 'rlFeilei'");
    target.rlFeilei = finder.castView(view, R.id.rl_feilei, "field 'rlFeilei'");
    view = finder.findRequiredView(source, R.id.tv_city1, "field 'tvCity1'");
    target.tvCity1 = finder.castView(view, R.id.tv_city1, "field 'tvCity1'");
    view = finder.findRequiredView(source, R.id.rl_city, "field 'rlCity'");
    target.rlCity = finder.castView(view, R.id.rl_city, "field 'rlCity'");
    view = finder.findRequiredView(source, R.id.tv_city_detail, "field 'tvCityDetail'");
    target.tvCityDetail = finder.castView(view, R.id.tv_city_detail, "field 'tvCityDetail'");
    view = finder.findRequiredView(source, R.id.rl_city_detail, "field 'rlCityDetail'");
    target.rlCityDetail = finder.castView(view, R.id.rl_city_detail, "field 'rlCityDetail'");
    // Opening and closing time have separate views, but EditActivity writes the whole start-end
    // range into tvStartTime only.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.rl_yingye_time, "field 'rlYingyeTime'");
    target.rlYingyeTime = finder.castView(view, R.id.rl_yingye_time, "field 'rlYingyeTime'");
    view = finder.findRequiredView(source, R.id.tv_tele, "field 'tvTele'");
    target.tvTele = finder.castView(view, R.id.tv_tele, "field 'tvTele'");
    view = finder.findRequiredView(source, R.id.rl_tele, "field 'rlTele'");
    target.rlTele = finder.castView(view, R.id.rl_tele, "field 'rlTele'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'");
    target.tvDiscount = finder.castView(view, R.id.tv_discount, "field 'tvDiscount'");
    view = finder.findRequiredView(source, R.id.rl_discount, "field 'rlDiscount'");
    target.rlDiscount = finder.castView(view, R.id.rl_discount, "field 'rlDiscount'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tv_describe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.rl_describe, "field 'rlDescribe'");
    target.rlDescribe = finder.castView(view, R.id.rl_describe, "field 'rlDescribe'");
    // The business-licence picker image, handled the same way as the logo picker.
    view = finder.findRequiredView(source, R.id.iv_return_zhizhao, "field 'ivReturnZhizhao'");
    target.ivReturnZhizhao = finder.castView(view, R.id.iv_return_zhizhao, "field 'ivReturnZhizhao'");
    view = finder.findRequiredView(source, R.id.rl_yingyezheng, "field 'rlYingyezheng'");
    target.rlYingyezheng = finder.castView(view, R.id.rl_yingyezheng, "field 'rlYingyezheng'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
    target.rlName = finder.castView(view, R.id.rl_name, "field 'rlName'");
    // The finish button triggers the submit, and scroll is the anchor view EditActivity uses to
    // place its bottom picker popups.
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    // From here on come the preview images and cancel icons. EditActivity swaps these with the
    // picker images when a picture is loaded or removed.
    view = finder.findRequiredView(source, R.id.iv_return_logo1, "field 'ivReturnLogo1'");
    target.ivReturnLogo1 = finder.castView(view, R.id.iv_return_logo1, "field 'ivReturnLogo1'");
    view = finder.findRequiredView(source, R.id.iv_logo_cancel, "field 'ivLogoCancel'");
    target.ivLogoCancel = finder.castView(view, R.id.iv_logo_cancel, "field 'ivLogoCancel'");
    view = finder.findRequiredView(source, R.id.iv_yingyezheng_cancel, "field 'ivYingZhengCancel'");
    target.ivYingZhengCancel = finder.castView(view, R.id.iv_yingyezheng_cancel, "field 'ivYingZhengCancel'");
    view = finder.findRequiredView(source, R.id.iv_return_zhizhao1, "field 'ivReturnZhiZhao1'");
    target.ivReturnZhiZhao1 = finder.castView(view, R.id.iv_return_zhizhao1, "field 'ivReturnZhiZhao1'");
    // ID-card front ("up") and back ("down") views: cancel icons, picker images and previews, one
    // set per side.
    view = finder.findRequiredView(source, R.id.iv_cancel_card_down, "field 'ivCancelCardDown'");
    target.ivCancelCardDown = finder.castView(view, R.id.iv_cancel_card_down, "field 'ivCancelCardDown'");
    view = finder.findRequiredView(source, R.id.iv_cancel_card_up, "field 'ivCancelCardUp'");
    target.ivCancelCardUp = finder.castView(view, R.id.iv_cancel_card_up, "field 'ivCancelCardUp'");
    view = finder.findRequiredView(source, R.id.iv_return_card_down, "field 'ivReturnCardDown'");
    target.ivReturnCardDown = finder.castView(view, R.id.iv_return_card_down, "field 'ivReturnCardDown'");
    view = finder.findRequiredView(source, R.id.iv_return_card_up, "field 'ivReturnCardUp'");
    target.ivReturnCardUp = finder.castView(view, R.id.iv_return_card_up, "field 'ivReturnCardUp'");
    view = finder.findRequiredView(source, R.id.iv_return_card_down1, "field 'ivReturnCardDown1'");
    target.ivReturnCardDown1 = finder.castView(view, R.id.iv_return_card_down1, "field 'ivReturnCardDown1'");
    view = finder.findRequiredView(source, R.id.iv_return_card_up1, "field 'ivReturnCardUp1'");
    target.ivReturnCardUp1 = finder.castView(view, R.id.iv_return_card_up1, "field 'ivReturnCardUp1'");
  }

  /**
   * Clears every field set in bind, so the activity stops holding its views after unbinding. A
   * field left out here would keep its view referenced.
   */
  @Override public void unbind(T target) {
    target.ivReturnLogo = null;
    target.rlLogo = null;
    target.tvShangjia = null;
    target.rlMingcheng = null;
    target.tvFenlei1 = null;
    target.rlFeilei = null;
    target.tvCity1 = null;
    target.rlCity = null;
    target.tvCityDetail = null;
    target.rlCityDetail = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rlYingyeTime = null;
    target.tvTele = null;
    target.rlTele = null;
    target.tvDiscount = null;
    target.rlDiscount = null;
    target.tvDescribe = null;
    target.rlDescribe = null;
    target.ivReturnZhizhao = null;
    target.rlYingyezheng = null;
    target.tvName = null;
    target.rlName = null;
    target.btnFinish = null;
    target.scroll = null;
    target.ivReturnLogo1 = null;
    target.ivLogoCancel = null;
    target.ivYingZhengCancel = null;
    target.ivReturnZhiZhao1 = null;
    target.ivCancelCardDown = null;
    target.ivCancelCardUp = null;
    target.ivReturnCardDown = null;
    target.ivReturnCardUp = null;
    target.ivReturnCardDown1 = null;
    target.ivReturnCardUp1 = null;
  }
}
