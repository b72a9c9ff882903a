package app.ui.handlers;

import de.dranenor.app.AgentActivity.MainActivity;

/**
 * Both c and e do the same cleanup: skeletonLayout.a(), then hide it (8 is View.GONE).
 */
public class MainAdCallback extends q3.b_2 {
  public final MainActivity activity;

  public MainAdCallback(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void t() {}

  @Override
  public void c(q3.k_2 error) {
    activity.skeletonLayout.a();
    activity.skeletonLayout.setVisibility(8);
  }

  @Override
  public void e() {
    activity.skeletonLayout.a();
    activity.skeletonLayout.setVisibility(8);
  }
}
