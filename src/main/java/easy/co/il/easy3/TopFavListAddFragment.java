/*
 * Screen for adding a business to one of the user's lists. The lists and bizid come from the
 * arguments and are shown through TopFavListsAdd_Adapter, which keeps at most one entry selected.
 * With exactly one list, the recycler is hidden, that list's name appears in the question, and it
 * is selected automatically on add. Add sends the chosen list to LoadingData and goes back. Close
 * and cancel only go back, after first hiding the progress bar on a BelroDorActivity host.
 */
package easy.co.il.easy3;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TopFavListAddFragment extends Fragment
{

    View view;
    String bizid;
    final String LOG_TAG = TopFavListAddFragment.class.getSimpleName();
    ArrayList<TopFavList> lists;
    static String LIST_KEY = "list";
    TopFavListsAdd_Adapter topFavListsAddAdapter;

    public TopFavListAddFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        if (args != null)
        {
            // The list must be non-empty, because the log line and the single-list check both read
            // element 0.
            lists = args.getParcelableArrayList(LIST_KEY);
            bizid = args.getString("bizid");
            Trace.d(LOG_TAG, "name:" + lists.get(0).name + ", biznames:" + lists.get(0).biznames + ", counter:" + lists.get(0).counter);
        }

        //noinspection ConstantConditions
        view = inflater.inflate(R.layout.top_fav_add_fragment, container, false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        RecyclerView recyclerView = view.findViewById(R.id.lists_recycler);
        recyclerView.setLayoutManager(linearLayoutManager);


        // Adds 2 dp of spacing between rows, converted to pixels for the current screen.
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(AppTools.DpToPix(getResources(), 2)));

        // The adapter gets the same list objects, so the selection flags it sets are the ones the
        // add button reads.
        topFavListsAddAdapter = new TopFavListsAdd_Adapter(lists, getActivity().getApplicationContext());
        recyclerView.setAdapter(topFavListsAddAdapter);

        TextView topText = view.findViewById(R.id.top_text);
        String question = getString(R.string.add_biz_top_fav_question);
        // The question string holds a "TOP3" placeholder. With one list named Pizza it becomes
        // "<b>TOP3 Pizza</b>", which Html.fromHtml renders in bold.
        if(lists.size() == 1)
        {
            recyclerView.setVisibility(View.GONE);
            question = question.replace("TOP3","<b>TOP3 "+lists.get(0).name+"</b>");
        }
        else question = question.replace("TOP3", "<b>TOP3</b>");
        topText.setText(Html.fromHtml(question));


        TextView addBtn = view.findViewById(R.id.add_btn);
        addBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // With a single list the recycler is hidden and nothing can be tapped, so that
                // list is selected automatically.
                if (lists != null && lists.size() ==1)
                {
                    lists.get(0).selected =true;
                }
                String id = "";
                String listName = "";
                // If several entries were flagged, the last one wins; the adapter normally leaves
                // at most one flagged.
                for (int i = 0; i < lists.size(); i++)
                {

                    if (lists.get(i).selected)
                    {
                        id = lists.get(i).id;
                        listName = lists.get(i).name;
                    }
                }
                // An empty id means nothing was selected. The getActivity check avoids building a
                // toast once the fragment is detached.
                if (id.equalsIgnoreCase(""))
                {
                    if (getActivity() != null)
                        Toast.makeText(getActivity().getApplicationContext(), getString(R.string.top_fav_select), Toast.LENGTH_SHORT).show();
                } else
                {
                    // Passes "set", bizid, the list id and the list name, in that order, with code
                    // 19. The host must be a Root_FragmentActivity for the cast.
                    new LoadingData((Root_FragmentActivity) getActivity(), 19).execute("set", bizid, id, listName);
                    AppTools.goBack(getActivity());
                }
            }
        });

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A BelroDorActivity host shows a progress bar that must be hidden before leaving.
                if (getActivity() instanceof BelroDorActivity)
                {
                    BelroDorActivity belroDorActivity = (BelroDorActivity) getActivity();
                    belroDorActivity.mainFrag.hideProgressBar();
                }

                AppTools.goBack(getActivity());
            }
        });

        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Same progress-bar cleanup as the close button, so both exits leave the host in
                // the same state.
                if (getActivity() instanceof BelroDorActivity)
                {
                    BelroDorActivity belroDorActivity = (BelroDorActivity) getActivity();
                    belroDorActivity.mainFrag.hideProgressBar();
                }
                AppTools.goBack(getActivity());
            }
        });

        return view;
    }


}
