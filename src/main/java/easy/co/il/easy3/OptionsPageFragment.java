/*
 * Shows one options row as a pager page. The index from its arguments selects a row from the host
 * business-list activity's options list, and that row builds the page's view. If the host, its
 * main fragment, the options, the row list, or a row at that index is absent, onCreateView returns
 * null and the page shows nothing.
 */
package easy.co.il.easy3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * OptionsPageFragment - would show BizListRowCatsContainer inside
 */
public class OptionsPageFragment extends Fragment {

    public static final String ARG_IDX = "ARG_IDX";

    private static final String LOG_TAG = OptionsPageFragment.class.getSimpleName();

    public BizListRowCatsContainer currentOption;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A missing key defaults to 0, but getArguments() itself must be non-null or this call
        // throws.
        int idx = args.getInt(ARG_IDX, 0);

        View v = null;

        // access the BizListActivity view here, in order to get the options views by req idx
        BizList_Activity bla = (BizList_Activity) getActivity();

        if (bla != null && bla.mainFrag != null && bla.mainFrag.getBlOptions() != null && bla.mainFrag.getBlOptions().getListRows() != null
                && bla.mainFrag.getBlOptions().getListRows().size() > idx) {
            // The cast assumes each row in that list is a BizListRowCatsContainer.
            currentOption = (BizListRowCatsContainer) bla.mainFrag.getBlOptions().getListRows().get(idx);
            v = currentOption.getView(inflater, container, getActivity(), idx);
            // Zero padding replaces whatever padding the row's own view carried.
            v.setPadding(0, 0, 0, 0);
        }

        return v;
    }

}
