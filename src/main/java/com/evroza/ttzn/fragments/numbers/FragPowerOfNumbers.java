/*
 * Shows a horizontal strip of tabs and swaps a child screen into R.id.fragment_numbers when a tab
 * is picked. initView builds seven fixed tabs, plus one more when PowNumberAct.powerNumberTitle
 * matches a known title. With arguments it opens the child for "position" (7 goes to the
 * date-of-birth screen, any other to the detail screen); without them it shows the landing screen.
 * Taps are checked against the login and one-time-payment flags in BaseActivity.instance's
 * preferences, and the static lastPosition blocks re-picking the open tab. Arrow buttons scroll
 * the strip and fade in or out as it scrolls; leftRightView tells onAnimationEnd which arrow to
 * hide.
 */
package com.evroza.ttzn.fragments.numbers;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.BaseActivity;
import com.evroza.ttzn.activities.PowNumberAct;
import com.evroza.ttzn.adapters.AdapterPowerNumbersTabs;
import com.evroza.ttzn.application.AppDelegate;
import com.evroza.ttzn.fragments.payment.FragPayment;
import com.evroza.ttzn.models.PowerNumbersTabs;
import com.evroza.ttzn.utils.AppConstants;
import com.evroza.ttzn.utils.RecyclerTouchListener;

import java.util.ArrayList;

public class FragPowerOfNumbers extends Fragment implements Animation.AnimationListener {

    public Context context;
    View view;
    /**
     * Set in initView, so it refers to the most recently initialised instance.
     */
    public static FragPowerOfNumbers instance;
    public RecyclerView rvTabs;
    public AdapterPowerNumbersTabs adapterTabs;
    /**
     * Index of the tab most recently opened; set just before the adapter is refreshed in
     * openDetail and openSecondCalculation.
     */
    public int selectedRow = -1;
    LinearLayoutManager layoutManager;
    ImageView imgRight, imgLeft;
    FragmentTransaction fragmentTransaction;
    ArrayList<PowerNumbersTabs> arrayTabs;
    /**
     * Static, so it is shared by every instance and survives recreation of this fragment until
     * onDetach resets it to -1, which no tab index equals.
     */
    public static int lastPosition = -1;
    /**
     * 0 after the left arrow starts fading out and 1 after the right one does; both arrows share
     * animFadeOut, so only the latest value is used when that animation ends.
     */
    int leftRightView = -1;
    Animation animFadein, animFadeOut;

    public FragPowerOfNumbers() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured here because the activity is attached once the view is being created.
        context = getActivity();
        view = inflater.inflate(R.layout.frag_power_numbers, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the activity exists, because initView needs getActivity() for animations,
        // resources and the fragment manager.
        initView();
    }

    void initView() {
        instance = this;

        animFadein = AnimationUtils.loadAnimation(getActivity(),
                R.anim.fade_in);
        animFadeOut = AnimationUtils.loadAnimation(getActivity(),
                R.anim.fade_out);
        // Both animations report to this fragment; onAnimationEnd tells them apart by identity.
        animFadein.setAnimationListener(this);
        animFadeOut.setAnimationListener(this);

        if (view != null) {
            rvTabs = (RecyclerView) view.findViewById(R.id.rvTabs);
            imgRight = (ImageView) view.findViewById(R.id.imgRight);
            imgLeft = (ImageView) view.findViewById(R.id.imgLeft);
        }

        // populateTabs must come before listeners, which read layoutManager, adapterTabs and
        // arrayTabs.
        populateTabs();

        listeners();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "position" key reads as 0, which opens the first tab's detail.
            lastPosition = bundle.getInt("position");
            String productName = bundle.getString("productName");
            // Index 7 is the first slot after the seven fixed tabs, so it is the extra tab when
            // one was appended.
            if (lastPosition == 7)
                openSecondCalculation(lastPosition, productName);
            else
                openDetail(lastPosition, productName);
        } else {
            FragPowerOfNumbersLand fragPowerOfNumbersLand = new FragPowerOfNumbersLand();
            replaceFragment(fragPowerOfNumbersLand, AppConstants.fragPowerOfNumbersLand);
        }
    }

    private void populateTabs() {
        arrayTabs = new ArrayList<>();
        // Images and names are paired by index; the loop runs over tabImages.length, so tabNames
        // needs at least as many entries.
        int[] tabImages = new int[]{R.drawable.icon1, R.drawable.icon2, R.drawable.icon3, R.drawable.icon4, R.drawable.icon5,
                R.drawable.icon6, R.drawable.icon7};

        String tabNames[] = {
                getResources().getString(R.string.btnOldAgeFortune),
                getResources().getString(R.string.btnLoveQuotes),
                getResources().getString(R.string.btnFavoredClass),
                getResources().getString(R.string.btnSubconscious),
                getResources().getString(R.string.btnExternal),
                getResources().getString(R.string.btnCharacter),
                getResources().getString(R.string.btnMainCharacter)
        };
        for (int i = 0; i < tabImages.length; i++) {
            PowerNumbersTabs tabs = new PowerNumbersTabs();
            tabs.setDrawable(tabImages[i]);
            tabs.setTitle(tabNames[i]);
            arrayTabs.add(tabs);
        }


        // Each check is independent; matches compares the whole title against the resource text
        // read as a regular expression, and a match appends the tab at index 7.
        PowerNumbersTabs tabs = new PowerNumbersTabs();
        if (PowNumberAct.powerNumberTitle.matches(getString(R.string.btnNumbersPartner))) {
            tabs.setDrawable(R.drawable.icon13);
            tabs.setTitle(PowNumberAct.powerNumberTitle);
            arrayTabs.add(tabs);
        }
        if (PowNumberAct.powerNumberTitle.matches(getString(R.string.btnNumbersFriend))) {
            tabs.setDrawable(R.drawable.icon12);
            tabs.setTitle(PowNumberAct.powerNumberTitle);
            arrayTabs.add(tabs);
        }
        if (PowNumberAct.powerNumberTitle.matches(getString(R.string.btnNumbersCareerPartner))) {
            tabs.setDrawable(R.drawable.icon11);
            tabs.setTitle(PowNumberAct.powerNumberTitle);
            arrayTabs.add(tabs);
        }
        if (PowNumberAct.powerNumberTitle.matches(getString(R.string.btnNumbersChild))) {
            tabs.setDrawable(R.drawable.icon10);
            tabs.setTitle(PowNumberAct.powerNumberTitle);
            arrayTabs.add(tabs);
        }
        if (PowNumberAct.powerNumberTitle.matches(getString(R.string.btnNumbersParents))) {
            tabs.setDrawable(R.drawable.icon9);
            tabs.setTitle(PowNumberAct.powerNumberTitle);
            arrayTabs.add(tabs);
        }

        LinearLayoutManager llManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvTabs.setLayoutManager(llManager);
        adapterTabs = new AdapterPowerNumbersTabs(arrayTabs, getActivity());
        rvTabs.setAdapter(adapterTabs);
        // Keeps a typed reference to the same manager for the visibility queries in the click and
        // scroll listeners.
        layoutManager = (LinearLayoutManager) rvTabs.getLayoutManager();
    }

    public void replaceFragment(Fragment fragment, String fragmentTag) {
        // commitAllowingStateLoss lets the swap run even after the activity has saved its state,
        // at the cost of that change not being restored.
        fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_numbers, fragment, fragmentTag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    void listeners() {
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                Log.i("ReyclerView Position", "firstVisibleItemPosition: " + firstVisibleItemPosition + " firstCompletelyVisibleItemPosition: " + firstCompletelyVisibleItemPosition
                        + " lastVisibleItemPosition: " + lastVisibleItemPosition + " lastCompletelyVisibleItemPosition: " + lastCompletelyVisibleItemPosition);
                // Scrolls one tab before the first fully visible one; for example, with tabs 2 to
                // 4 fully shown it scrolls to 1. When that position is 0, or -1 because no tab is
                // fully shown, nothing moves.
                if (firstCompletelyVisibleItemPosition > 0) {
                    adapterTabs.notifyDataSetChanged();
                    rvTabs.smoothScrollToPosition(firstCompletelyVisibleItemPosition - 1);
                }
            }
        });

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                Log.i("ReyclerView Position", "firstVisibleItemPosition: " + firstVisibleItemPosition + " firstCompletelyVisibleItemPosition: " + firstCompletelyVisibleItemPosition
                        + " lastVisibleItemPosition: " + lastVisibleItemPosition + " lastCompletelyVisibleItemPosition: " + lastCompletelyVisibleItemPosition);
                adapterTabs.notifyDataSetChanged();
                // Scrolls one tab past the last fully visible one; for example, with tabs 3 to 5
                // fully shown it scrolls to 6.
                rvTabs.smoothScrollToPosition(lastCompletelyVisibleItemPosition + 1);
            }
        });
        // Shows or hides the arrows on every scroll step; the visibility checks make each fade run
        // once per change instead of on every callback.
        rvTabs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null && adapterTabs != null) {
                    int totalItemCount = layoutManager.getChildCount();
                    int lastItem = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                    // The left arrow is shown only while some tab before the first fully visible
                    // one is hidden.
                    if (firstCompletelyVisibleItemPosition > 0) {
                        if (imgLeft.getVisibility() == View.GONE) {
                            imgLeft.setVisibility(View.VISIBLE);
                            imgLeft.startAnimation(animFadein);
                        }
                    } else {
                        if (imgLeft.getVisibility() == View.VISIBLE) {
                            // Visibility is set to GONE before the fade starts, so the next scroll
                            // callback will not start the fade again.
                            imgLeft.setVisibility(View.GONE);
                            imgLeft.startAnimation(animFadeOut);
                            leftRightView = 0;
                        }
                    }

                    // With 8 tabs, the right arrow stays until tab 7 is fully visible (7 is not
                    // less than 8 - 1) and then fades out.
                    if (lastCompletelyVisibleItemPosition < arrayTabs.size() - 1) {
                        if (imgRight.getVisibility() == View.GONE) {
                            imgRight.setVisibility(View.VISIBLE);
                            imgRight.startAnimation(animFadein);
                        }
                    } else {
                        if (imgRight.getVisibility() == View.VISIBLE) {
                            imgRight.setVisibility(View.GONE);
                            imgRight.startAnimation(animFadeOut);
                            leftRightView = 1;
                        }
                    }
                }
            }
        });
        rvTabs.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                rvTabs, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Tapping the tab that is already open only shows a toast and opens nothing.
                if (lastPosition == position) {
                    Toast.makeText(getActivity(), getString(R.string.msgAlreadySelect), Toast.LENGTH_SHORT).show();
                } else {
                    // Users who are not logged in and have not paid get the payment popup with
                    // this tab's index and title; logged-in users skip the payment check.
                    if (!BaseActivity.instance.prefGeneralSetting.getBoolean(AppConstants.isLogin, false)) {
                        if (!BaseActivity.instance.prefGeneralSetting.getBoolean(AppConstants.paidForOnce, false)) {
                            BaseActivity.instance.showPopupOneTimePayment(getActivity(), getString(R.string.msgNumberPaidFeature), position, arrayTabs.get(position).getTitle());
                        } else {
                            // lastPosition is updated only when a screen actually opens, so the
                            // popup path leaves the previous selection in place.
                            lastPosition = position;
                            if (position==7)
                                openSecondCalculation(position, arrayTabs.get(position).getTitle());
                            else
                                openDetail(position, arrayTabs.get(position).getTitle());
                        }

                    } else {
                        lastPosition = position;
                        if (position==7)
                            openSecondCalculation(position, arrayTabs.get(position).getTitle());
                        else
                            openDetail(position, arrayTabs.get(position).getTitle());
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Marks the tab selected and opens FragDOBForNumbers in the child container, passing the tab
     * index and title as "position" and "header".
     */
    public void openSecondCalculation(int position, String header) {
        selectedRow = position;
        adapterTabs.notifyDataSetChanged();

        FragDOBForNumbers numbers = new FragDOBForNumbers();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("header", header);
        numbers.setArguments(bundle);
        replaceFragment(numbers, AppConstants.fragDOBForNumbers);
    }

    /**
     * Builds FragPayment with the product, index, pay duration and the current activity's local
     * class name, then swaps it through PowNumberAct.instance rather than this fragment's child
     * container.
     */
    public void viewPaymentScreen(String productName, int position, String payDuration) {
        FragPayment fragPayment = new FragPayment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("payDuration", payDuration);
        bundle.putString("currentActivity", AppDelegate.getInstance().getCurrentActivity().getLocalClassName());
        bundle.putString("productName", productName);
        fragPayment.setArguments(bundle);
        PowNumberAct.instance.replaceFragment(fragPayment, AppConstants.fragPayment);
    }
    /**
     * Same as openSecondCalculation, but opens FragPowerOfNumbersDetail.
     */
    public void openDetail(int position, String header) {
        selectedRow = position;
        adapterTabs.notifyDataSetChanged();

        FragPowerOfNumbersDetail fragPowerOfNumberDetail = new FragPowerOfNumbersDetail();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("header", header);
        fragPowerOfNumberDetail.setArguments(bundle);
        replaceFragment(fragPowerOfNumberDetail, AppConstants.fragPowerOfNumbersDetail);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Whichever fade ends, both arrows' animations are cleared, since the two arrows share the
     * same two Animation objects.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == animFadein) {
            imgLeft.clearAnimation();
            imgRight.clearAnimation();
        }
        if (animation == animFadeOut) {
            imgLeft.clearAnimation();
            imgRight.clearAnimation();
            // Any value other than 0, including the initial -1, hides the right arrow.
            if (leftRightView == 0) {
                imgLeft.setVisibility(View.GONE);
            } else {
                imgRight.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Resets the shared selection and clears paidForOnce, so a user who is not logged in meets the
     * payment popup again the next time this screen opens.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        lastPosition = -1;
        BaseActivity.instance.editGeneralSettings.putBoolean(AppConstants.paidForOnce, false).apply();
    }
}
