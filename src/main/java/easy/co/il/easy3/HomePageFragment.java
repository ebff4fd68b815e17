/*
 * Builds one home-page section. It reads its segment index from the ARG_IDX argument and finds
 * that segment in the activity's parsed home-page data. It then shows the segment's question as a
 * title and adds one EasyButton per item to a flow layout. Each button gets its link, link type
 * and the activity, and handles the link itself.
 */
package easy.co.il.easy3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.apmem.tools.layouts.FlowLayout;

// This fragment generate view homepage section
@SuppressWarnings("ALL")
public class HomePageFragment extends Fragment {

    HomePage_Parser.Segment segment;
    LinearLayout view;
    HomePage_Activity act;

    public HomePageFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With a null root, the layout_ attributes on the layout's top element are ignored; the
        // fragment system attaches the returned view.
        view = (LinearLayout) inflater.inflate(R.layout.home_section_view,
                null);

        FlowLayout container_layout = view.findViewById(R.id.container);

        Bundle args = getArguments();
        // Relies on the arguments that HomeMainPagerAdapter sets; a missing ARG_IDX key reads as
        // 0.
        int index = args.getInt("ARG_IDX");

        act = (HomePage_Activity) getActivity();
        init(index, container_layout);
        return view;
    }


    private void init(int index, FlowLayout container) {
        // Leaves the section empty if the data is not loaded, or if the index equals the segment
        // count.
        if (act == null || act.homepageParser == null || act.homepageParser.jsonRoot == null || act.homepageParser.jsonRoot.segments == null || index == act.homepageParser.jsonRoot.segments.size()) {
            return;
        }

        segment = act.homepageParser.jsonRoot.segments.get(index);

        RelativeLayout question_layout = view.findViewById(R.id.question);
        TextView title =  question_layout.findViewById(R.id.title);
        title.setText(segment.question);

        // Each button takes the application context as its context, and gets the activity
        // separately for opening its link.
        for (int i = 0; i < segment.items.size(); i++) {
            HomePage_Parser.Segment.Item item = segment.items.get(i);
            EasyButton button = new EasyButton(act.getApplicationContext(), null);
            button.setText(item.text);
            button.setLink(item.link, item.linktype, act);
            container.addView(button);
        }

        // Sets the flow direction of the buttons to match the app; only the left-to-right case
        // also calls rotateQuestion on the question layout.
        if (AppTools.isRTL()) {
            container.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            container.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            AppTools.rotateQuestion(question_layout);
        }

    }

}
