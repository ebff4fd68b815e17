/*
 * Fragment that only inflates the homepage_tab layout, leaving its attachment to the container.
 */
package easy.co.il.easy3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class HomePageTabFragment extends Fragment{
    public HomePageTabFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.homepage_tab, container, false);

        return rootView;
    }
}
