/*
 * Screen for removing businesses from one named list. The arguments supply TopFavBiz entries, the
 * list name, catid and an optional bizid, and the adapter lets the user set each entry's remove
 * flag. Submit joins the bizids of the flagged entries with commas and sends a delete request to
 * LoadingData, then pops the back stack. Cancel hides the progress bar of a ProfileActivity or
 * BelroDorActivity host before popping. mContext is set in onAttach and used for the
 * empty-selection toast.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TopFavListRemoveFragment extends Fragment
{
    static final String LOG_TAG = TopFavListRemoveFragment.class.getSimpleName();

    View view;
    ArrayList<TopFavBiz> list;

    static String LIST_KEY = "list";
    static String LISTNAME_KEY = "listname";
    static String CATID_KEY = "catid";
    String bizid;
    String catid;

    TopFavListsRemove_Adapter topFavListsRemoveAdapter;
    Context mContext;

    public TopFavListRemoveFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //noinspection ConstantConditions
        view = inflater.inflate(R.layout.top_fav_remove_fragment, container, false);

        // Without arguments, listname stays empty and the title reads " TOP3".
        String listname = "";
        Bundle args = getArguments();
        if (args != null)
        {
            list = args.getParcelableArrayList(LIST_KEY);
            listname = args.getString(LISTNAME_KEY);
            catid = args.getString(CATID_KEY);
            bizid = args.getString("bizid");
        }
        Trace.d(LOG_TAG,"onCreateView - bizd:"+bizid);

        TextView title = view.findViewById(R.id.title);
        // A list called Pizza gives the title "Pizza TOP3".
        title.setText(listname + " TOP3");

        View topActionExplain = view.findViewById(R.id.top_action_explain);
        // The explanation is hidden when no single business is tied to this screen.
        if(bizid == null || bizid.equalsIgnoreCase("")) topActionExplain.setVisibility(View.GONE);

        final String listName = listname; //compiler needs a final String

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        RecyclerView recyclerView = view.findViewById(R.id.biz_recycler);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.list_topfav_divider)));

        // The adapter gets the same TopFavBiz objects, so the remove flags it sets are the ones
        // read on submit.
        topFavListsRemoveAdapter = new TopFavListsRemove_Adapter(list, getActivity().getApplicationContext());
        recyclerView.setAdapter(topFavListsRemoveAdapter);

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The two host checks are independent; a host matching neither only pops the back
                // stack.
                if (getActivity() instanceof ProfileActivity)
                {
                    ProfileActivity profileActivity = (ProfileActivity) getActivity();
                    profileActivity.mainFragment.dismissProgressBarFrag();
                }
                if (getActivity() instanceof BelroDorActivity)
                {
                    BelroDorActivity belroDorActivity = (BelroDorActivity) getActivity();
                    belroDorActivity.mainFrag.hideProgressBar();
                }
                // getFragmentManager can return null once the fragment is detached, so the pop is
                // guarded.
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) fragmentManager.popBackStack();
            }
        });

        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String bizes = "";
                // Builds a comma-separated id string: flagged entries with bizids 12 and 40 give
                // "12,40".
                for (int i = 0; i < list.size(); i++)
                {
                    if (list.get(i).remove)
                    {
                        if (bizes.equalsIgnoreCase("")) bizes = list.get(i).bizid;
                        else bizes += "," + list.get(i).bizid;
                    }
                }

                // An empty string means no entry was flagged, so the user is told instead of a
                // request being sent.
                if (bizes.equalsIgnoreCase(""))
                    Toast.makeText(mContext, getString(R.string.no_bizes_selected), Toast.LENGTH_SHORT).show();
                else
                {
                    int command;
                    // Command 20 is used when no bizid came in the arguments, and 21 when one did;
                    // the same argument list goes with either.
                    if (bizid == null || bizid.equalsIgnoreCase("")) command = 20;
                    else command = 21;
                    // Passes "delete", the joined ids, catid, the list name and bizid, in that
                    // order. The host must be a Root_FragmentActivity.
                    new LoadingData((Root_FragmentActivity) getActivity(), command).execute("delete", bizes, catid, listName, bizid);

                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null) fragmentManager.popBackStack();
                }
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Stored for the submit toast, which runs after attachment.
        mContext = context;
    }
}
