/*
 * One page of an intro pager that shows steps for allowing the app to auto-start and run in the
 * background. newInstance packs a background color and a page index into the arguments, and
 * onCreate requires both of them. onViewCreated colors the page and fills the description with
 * bullet lines from a string array chosen by the page. It also configures the two action buttons
 * per page. Each button click posts an IntroActionEvent whose action type string tells the bus
 * subscribers what to do next.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.events.IntroActionEvent;

import org.greenrobot.eventbus.EventBus;

public class IntroFragment extends RiderFragment {
    /**
     * Argument keys shared by newInstance and onCreate; renaming one side alone makes onCreate
     * throw.
     */
    private static final String BACKGROUND_COLOR = "backgroundColor";
    private static final String PAGE = "page";

    private int mBackgroundColor;
    private int mPage;

    /**
     * The color is stored as a raw int and passed straight to setBackgroundColor, so it must be a
     * color value, not a resource id.
     */
    public static IntroFragment newInstance(int backgroundColor, int page) {
        IntroFragment introFragment = new IntroFragment();

        Bundle args = new Bundle();
        args.putInt(BACKGROUND_COLOR, backgroundColor);
        args.putInt(PAGE, page);
        introFragment.setArguments(args);

        return introFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing key throws at creation instead of silently using getInt's default of 0, which
        // would also be a valid page index.
        if (!getArguments().containsKey(BACKGROUND_COLOR)) {
            throw new RuntimeException("Fragment must contain a \"" + BACKGROUND_COLOR + "\" argument!");
        }
        mBackgroundColor = getArguments().getInt(BACKGROUND_COLOR);
        if (!getArguments().containsKey(PAGE)) {
            throw new RuntimeException("Fragment must contain a \"" + PAGE + "\" argument!");
        }
        mPage = getArguments().getInt(PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment manager.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_intro, container, false);
        // Tags the root view with its page index, so code holding only the view can tell which
        // page it is.
        view.setTag(mPage);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View rootView = view.findViewById(R.id.frame_intro_main);
        rootView.setBackgroundColor(mBackgroundColor);
        TextView titleTv = (TextView) view.findViewById(R.id.tv_intro_title);
        TextView descLabelTv = (TextView) view.findViewById(R.id.tv_intro_description_label);
        TextView descTv = (TextView) view.findViewById(R.id.tv_intro_description_text);
        Button firstActionBt = (Button) view.findViewById(R.id.bt_intro_action);
        Button secondActionBt = (Button) view.findViewById(R.id.bt_intro_action_secondary);
        // Only pages 0 and 1 are filled in; any other index gets just the background color and the
        // layout's default text and buttons.
        switch (mPage) {
            case 0:
                final String[] autoStartMsgs = getResources().getStringArray(R.array.intro_xiaomi_app_autostart);
                StringBuffer autoStartDesc = new StringBuffer();
                // Each entry becomes its own bullet line, so an array of "A" and "B" yields "•
                // A\n• B\n", trailing newline included.
                for (String s : autoStartMsgs) {
                    autoStartDesc = autoStartDesc.append("\u2022 " + s +"\n");
                }
                descTv.setText(autoStartDesc);
                // Page 0 offers a single action: the primary button is hidden and the secondary
                // one moves to the next page.
                firstActionBt.setVisibility(View.GONE);
                secondActionBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntroActionEvent introActionEvent = new IntroActionEvent();
                        introActionEvent.setActionType("intro_event_next");
                        EventBus.getDefault().post(introActionEvent);
                    }
                });

                break;
            case 1:
                final String[] settingsMsgs = getResources().getStringArray(R.array.intro_xiaomi_app_background_activity);
                StringBuffer appBgActivityDesc = new StringBuffer();
                for (String s : settingsMsgs) {
                    appBgActivityDesc = appBgActivityDesc.append("\u2022 " +s+"\n");
                }
                descTv.setText(appBgActivityDesc);
                // On the last page the secondary button is relabeled as done, and a click on it
                // finishes the intro instead of advancing.
                secondActionBt.setText(getString(R.string.intro_done));
                firstActionBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntroActionEvent introActionEvent = new IntroActionEvent();
                        // The primary button on this page asks subscribers to open the power
                        // settings; the page itself changes nothing.
                        introActionEvent.setActionType("intro_event_settings_power");
                        EventBus.getDefault().post(introActionEvent);
                    }
                });
                secondActionBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntroActionEvent introActionEvent = new IntroActionEvent();
                        introActionEvent.setActionType("intro_event_done");
                        EventBus.getDefault().post(introActionEvent);
                    }
                });

                break;

        }
    }
}
