/*
 * Binds PromoCodeActivity's six view fields to the views with the matching ids in the source, and
 * sets the same six fields back to null on unbind. Each view is looked up with findRequiredView,
 * so if any of these ids is missing from the layout, bind fails instead of leaving that field
 * null.
 */
package com.nordevia.seller.android.other.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.widjet.CircleImageView;

public class PromoCodeActivity$$ViewBinder<T extends PromoCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for all six lookups. Each id is found first and then cast to the
    // type of the field it is assigned to.
    View view;
    view = finder.findRequiredView(source, R.id.button2, "field 'button2'");
    target.button2 = finder.castView(view, R.id.button2, "field 'button2'");
    view = finder.findRequiredView(source, R.id.tv_intive_code, "field 'tv_intive_code'");
    target.tv_intive_code = finder.castView(view, R.id.tv_intive_code, "field 'tv_intive_code'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.image_logo, "field 'image_logo'");
    target.image_logo = finder.castView(view, R.id.image_logo, "field 'image_logo'");
    view = finder.findRequiredView(source, R.id.image_qr, "field 'image_qr'");
    target.image_qr = finder.castView(view, R.id.image_qr, "field 'image_qr'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = finder.castView(view, R.id.view, "field 'view'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same six fields that bind assigned, so the activity stops holding references to
    // its views after unbinding.
    target.button2 = null;
    target.tv_intive_code = null;
    target.tv_nickname = null;
    target.image_logo = null;
    target.image_qr = null;
    target.view = null;
  }
}
