/*
 * Holds app-level values, namely two URLs and the user id, plus an ordered list of banners, where
 * getBanner returns the first banner, or null when the list is null or empty.
 */
package easy.co.il.easy3;

import java.util.LinkedList;

public class Easyapp {

    public String contactEasyUrl;
    public String bizOwnersUrl;
    public String userUid;
    private LinkedList<Banner> mBanners = new LinkedList<>();

    public Easyapp() {
    }

    public LinkedList<Banner> getBanners() {
        return mBanners;
    }

    public void setBanners(LinkedList<Banner> mBanners) {
        this.mBanners = mBanners;
    }

    public void addBanners(Banner banner) {
        // setBanners may have stored null, so the list is recreated before adding.
        if (mBanners == null) {
            mBanners = new LinkedList<>();
        }
        mBanners.add(banner);
    }

    public Banner getBanner(){
        Banner resultB = null;
        if ((mBanners != null) && (mBanners.size() >0)){
            resultB = mBanners.getFirst();
        }
        return resultB;
    }
}
