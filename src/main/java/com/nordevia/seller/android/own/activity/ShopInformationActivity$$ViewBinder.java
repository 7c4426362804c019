/*
 * Binds the views that ShopInformationActivity declares with @Bind to their layout ids, and clears
 * them again on unbind. ButterKnife.bind(this) in the activity's onCreate reaches bind, with the
 * activity as both target and source. Each field is filled by looking up its id in the source and
 * casting the found view to the field's type. unbind sets the same 32 fields back to null. Both
 * lists must stay in step with the @Bind fields in the activity, and those fields must not be
 * private because this class writes them directly.
 */
package com.nordevia.seller.android.own.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class ShopInformationActivity$$ViewBinder<T extends com.nordevia.seller.android.own.activity.ShopInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills each field of target in turn. findRequiredView searches source for the id and fails with
   * the given description when the layout lacks that id. castView then converts the view to the
   * declared field type, and a widget of the wrong class makes it fail naming the same field. A
   * missing or mistyped view therefore stops binding at that pair, and fields later in the list
   * stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every pair below follows one pattern: look up by id, then cast into the field of the same
    // name. The string is only the text of the failure message.
    view = finder.findRequiredView(source, R.id.iv_return_logo, "field 'ivReturnLogo'");
    target.ivReturnLogo = finder.castView(view, R.id.iv_return_logo, "field 'ivReturnLogo'");
    view = finder.findRequiredView(source, R.id.iv_return_logo1, "field 'ivReturnLogo1'");
    target.ivReturnLogo1 = finder.castView(view, R.id.iv_return_logo1, "field 'ivReturnLogo1'");
    view = finder.findRequiredView(source, R.id.iv_logo_cancel, "field 'ivLogoCancel'");
    target.ivLogoCancel = finder.castView(view, R.id.iv_logo_cancel, "field 'ivLogoCancel'");
    view = finder.findRequiredView(source, R.id.tv_introduction1, "field 'tvIntroduction1'");
    target.tvIntroduction1 = finder.castView(view, R.id.tv_introduction1, "field 'tvIntroduction1'");
    view = finder.findRequiredView(source, R.id.tv_shangjia, "field 'tvShangjia'");
    target.tvShangjia = finder.castView(view, R.id.tv_shangjia, "field 'tvShangjia'");
    view = finder.findRequiredView(source, R.id.rl_mingcheng, "field 'rlMingcheng'");
    target.rlMingcheng = finder.castView(view, R.id.rl_mingcheng, "field 'rlMingcheng'");
    view = finder.findRequiredView(source, R.id.tv_introduction2, "field 'tvIntroduction2'");
    target.tvIntroduction2 = finder.castView(view, R.id.tv_introduction2, "field 'tvIntroduction2'");
    view = finder.findRequiredView(source, R.id.tv_fenlei1, "field 'tvFenlei1'");
    target.tvFenlei1 = finder.castView(view, R.id.tv_fenlei1, "field 'tvFenlei1'");
    view = finder.findRequiredView(source, R.id.rl_feilei, "field 'rlFeilei'");
    target.rlFeilei = finder.castView(view, R.id.rl_feilei, "field 'rlFeilei'");
    view = finder.findRequiredView(source, R.id.tv_introduction3, "field 'tvIntroduction3'");
    target.tvIntroduction3 = finder.castView(view, R.id.tv_introduction3, "field 'tvIntroduction3'");
    view = finder.findRequiredView(source, R.id.tv_city1, "field 'tvCity1'");
    target.tvCity1 = finder.castView(view, R.id.tv_city1, "field 'tvCity1'");
    view = finder.findRequiredView(source, R.id.rl_city, "field 'rlCity'");
    target.rlCity = finder.castView(view, R.id.rl_city, "field 'rlCity'");
    view = finder.findRequiredView(source, R.id.tv_city_detail, "field 'tvCityDetail'");
    target.tvCityDetail = finder.castView(view, R.id.tv_city_detail, "field 'tvCityDetail'");
    view = finder.findRequiredView(source, R.id.rl_city_detail, "field 'rlCityDetail'");
    target.rlCityDetail = finder.castView(view, R.id.rl_city_detail, "field 'rlCityDetail'");
    // Both time views are bound, but the activity writes the whole opening range into tvStartTime
    // and never sets tvEndTime.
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
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
    target.rlName = finder.castView(view, R.id.rl_name, "field 'rlName'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    view = finder.findRequiredView(source, R.id.ll_finish, "field 'llFinish'");
    target.llFinish = finder.castView(view, R.id.ll_finish, "field 'llFinish'");
    view = finder.findRequiredView(source, R.id.ll_linear_shop, "field 'llLinearShop'");
    target.llLinearShop = finder.castView(view, R.id.ll_linear_shop, "field 'llLinearShop'");
    view = finder.findRequiredView(source, R.id.tv_figure, "field 'tvFigure'");
    target.tvFigure = finder.castView(view, R.id.tv_figure, "field 'tvFigure'");
    view = finder.findRequiredView(source, R.id.rl_figure, "field 'rlFigure'");
    target.rlFigure = finder.castView(view, R.id.rl_figure, "field 'rlFigure'");
    view = finder.findRequiredView(source, R.id.tv_config, "field 'tvConfig'");
    target.tvConfig = finder.castView(view, R.id.tv_config, "field 'tvConfig'");
    view = finder.findRequiredView(source, R.id.rl_config, "field 'rlConfig'");
    target.rlConfig = finder.castView(view, R.id.rl_config, "field 'rlConfig'");
  }

  /**
   * Sets every bound field to null so that target no longer holds its views. Any code that reads
   * these fields after this call sees null, including listeners that were attached in the
   * activity.
   */
  @Override
  public void unbind(T target) {
    target.ivReturnLogo = null;
    target.ivReturnLogo1 = null;
    target.ivLogoCancel = null;
    target.tvIntroduction1 = null;
    target.tvShangjia = null;
    target.rlMingcheng = null;
    target.tvIntroduction2 = null;
    target.tvFenlei1 = null;
    target.rlFeilei = null;
    target.tvIntroduction3 = null;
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
    target.tvName = null;
    target.rlName = null;
    target.btnFinish = null;
    target.llFinish = null;
    target.llLinearShop = null;
    target.tvFigure = null;
    target.rlFigure = null;
    target.tvConfig = null;
    target.rlConfig = null;
  }
}
