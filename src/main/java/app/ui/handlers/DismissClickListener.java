/*
 * Click listener that only dismisses the AlertDialog it was built with.
 */
package app.ui.handlers;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
  public final androidx.appcompat.app.AlertDialog dialog;

  public DismissClickListener(androidx.appcompat.app.AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
