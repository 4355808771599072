/*
 * Holds the four TextViews of one wallet_record_item row plus its LinearLayout root. inflate
 * builds a row, and bind finds title, amount, description and time by id in that order, then casts
 * the root. Callers fill in the texts. The first absent id ends binding with an exception naming
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

/**
 * A row of the coin log: title, time, description and the signed amount.
 */
public final class RecordHolder implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWalletTitle;

  @NonNull
  public final TextView tvWalletAmount;

  @NonNull
  public final TextView tvWalletDesc;

  @NonNull
  public final TextView tvWalletTime;

  /**
   * All four parameters are TextViews, so the compiler cannot catch a reordering. The order title,
   * amount, desc, time must match the call in bind, or each field shows another column's text.
   */
  private RecordHolder(@NonNull LinearLayout rootView, @NonNull TextView tvWalletTitle, @NonNull TextView tvWalletAmount, @NonNull TextView tvWalletDesc, @NonNull TextView tvWalletTime) {
    this.rootView = rootView;
    this.tvWalletTitle = tvWalletTitle;
    this.tvWalletAmount = tvWalletAmount;
    this.tvWalletDesc = tvWalletDesc;
    this.tvWalletTime = tvWalletTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordHolder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordHolder inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root that bind casts, and parent only
    // supplies layout params. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.wallet_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordHolder bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the failed entry. For example, if
    // wallet_record_desc is missing, title and amount are found and then discarded, the time
    // lookup never runs, and the message names wallet_record_desc.
    missingId: {
      id = R.id.wallet_record_title;
      TextView tvWalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTitle == null) {
        break missingId;
      }

      id = R.id.wallet_record_amount;
      TextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      id = R.id.wallet_record_desc;
      TextView tvWalletDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDesc == null) {
        break missingId;
      }

      id = R.id.wallet_record_time;
      TextView tvWalletTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTime == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root that is not a LinearLayout fails
      // here with ClassCastException rather than the missing-view message.
      return new RecordHolder((LinearLayout) rootView, tvWalletTitle, tvWalletAmount, tvWalletDesc, tvWalletTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
