/*
 * First-start guide. A ViewPager pages through three full-bleed images built once from drawIDs,
 * and an enter button appears only on the last page. Pressing the button records that the first
 * start is done, opens MainActivity and finishes the host activity.
 */
package com.solvevex.update;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvevex.app.R;
import com.solvevex.app.main.MainActivity;
import com.solvevex.utils.SectionUtils;

import java.util.ArrayList;

/**
 * 引导页面
 */
public class UpdataGuidFragment extends Fragment {

    /**
     * The page count and the last-page check both come from this array's length, so adding an
     * image here needs no other change.
     */
    private static final int[] drawIDs = {
            R.mipmap.start01,
            R.mipmap.start02,
            R.mipmap.start03};
    private ViewPager guidViewPager;
    private ArrayList<ImageView> vpViews;
    private ImageView guidIntoApp;
    public UpdataGuidFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_updata_guid, container, false);
        guidViewPager = (ViewPager)rootView.findViewById(R.id.vp_guid_intro);
        guidIntoApp = (ImageView) rootView.findViewById(R.id.btn_guid_into);
        initViewPger();
        return rootView;
    }

    private void initViewPger() {
        vpViews = new ArrayList<ImageView>();
        // Builds one ImageView per drawable, stretched with FIT_XY to fill the page. The adapter
        // indexes this list by page position.
        for(int i = 0; i < drawIDs.length; i++){
            ImageView img = new ImageView(getActivity());
            img.setAdjustViewBounds(true);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setImageResource(drawIDs[i]);
            vpViews.add(img);
        }
        guidViewPager.setAdapter(new UpdateGuideAdapter());
        guidViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images, only position 2 shows the enter button, and swiping back
                // hides it again.
                if(position == drawIDs.length - 1){
                    guidIntoApp.setVisibility(View.VISIBLE);
                }else{
                    guidIntoApp.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        guidIntoApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before leaving so that GuidUpdateactivity loads the launcher
                // fragment on later starts.
                new SectionUtils(getActivity()).setIsFisrtStart(false);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    /**
     * Serves the prebuilt views directly instead of inflating one per page. Each view is returned
     * as its own key, and isViewFromObject compares keys by identity.
     */
    class UpdateGuideAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return drawIDs.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page view must not already have a parent; destroyItem removes it before the pager
            // asks for that position again.
            container.addView(vpViews.get(position));
            return vpViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

}
