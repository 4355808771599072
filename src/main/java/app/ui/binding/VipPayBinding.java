/*
 * Binds layout de, a ConstraintLayout with a pay button, an icon, a RecyclerView and several texts
 * including a price and a description. inflate builds the tree and passes its root to bind. bind
 * resolves the nine children in order and passes them with the cast root to the private
 * constructor. Two ids come from the R class of com.youth.banner rather than the app's own, so the
 * layout must use those ids for the icon and the second text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VipPayBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView morePay;

  /**
   * Bound as a bare reference; no adapter or layout manager is set in this class, so callers must
   * set them before items show.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView vipDesc;

  private VipPayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPay,
      @NonNull ImageView icon, @NonNull TextView morePay, @NonNull RecyclerView recyclerView,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView tvPrice1, @NonNull TextView vipDesc) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.icon = icon;
    this.morePay = morePay;
    this.recyclerView = recyclerView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.tvPrice1 = tvPrice1;
    this.vipDesc = vipDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root that bind casts. A true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.de, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks with id still set. For example, if btnPay is found and the icon is
    // not, the message names the banner library's icon id.
    missingId: {
      id = R.id.eo;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // This id is declared by the com.youth.banner resources. The icon view in layout de must
      // carry that exact id, or the lookup returns null.
      id = com.youth.banner.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.v6;
      TextView morePay = ViewBindings.findChildViewById(rootView, id);
      if (morePay == null) {
        break missingId;
      }

      id = R.id.yw;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a46;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Like the icon, text2 uses the banner library's id, while text1 and text3 on either side
      // use the app's a46 and a48.
      id = com.youth.banner.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.a48;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.a8u;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.aqw;
      TextView vipDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipDesc == null) {
        break missingId;
      }

      // All nine children were found; the cast needs the layout root to be a ConstraintLayout.
      return new VipPayBinding((ConstraintLayout) rootView, btnPay, icon, morePay, recyclerView,
          text1, text2, text3, tvPrice1, vipDesc);
    }
    // getResourceName works for library ids too, so a missing icon or text2 is reported under its
    // com.youth.banner resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
