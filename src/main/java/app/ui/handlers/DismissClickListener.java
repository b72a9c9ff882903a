package app.ui.handlers;

import android.view.View;

/**
 * Closes the given dialog on click and holds no other state.
 */
public class DismissClickListener implements View.OnClickListener {
  public final androidx.appcompat.app.b_2 dialog;

  public DismissClickListener(androidx.appcompat.app.b_2 dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
