package app.ads;

import de.dranenor.app.Tools.AppOpenManager;

public class AppOpenListener extends q3.j_2 {
    public final AppOpenManager appOpenManager;

    public AppOpenListener(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void a() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;

        appOpenManager.loadAd();
    }

    @Override
    public void b(q3.a_2 error) {

    }
}
