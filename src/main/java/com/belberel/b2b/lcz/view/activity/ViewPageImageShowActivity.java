/*
 * Shows the camera photos whose paths are held in ImageContainer as a swipeable, full-screen
 * gallery and lets the user delete the photo on screen. initData builds one ImageView per path
 * into imageViewList, in the same order as the paths, and the pager adapter serves those views
 * directly. The page listener and the delete handler keep imageView and pathimg pointing at the
 * current page. A deletion removes the file, the view and the path together so that both lists
 * stay aligned. resultCount starts from the "count" extra, drops by one per deletion, and is
 * returned with UPDATECOUNT by every close path.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.container.ImageContainer;
import com.belberel.b2b.lcz.utils.BitmapUtils;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:查看大图的Activity
 */
public class ViewPageImageShowActivity extends BaseEasyActivity {

      /**
       * Result code passed to setResult by both close paths, with the remaining count in the
       * "count" extra.
       */
      public static final int UPDATECOUNT = 18;

      /**
       * Holds one view per path in ImageContainer.getCameraImgPaths(), at the same index. The
       * adapter reads both its size and its pages from this list.
       */
      private List<ImageView> imageViewList;

      /**
       * count follows the size of the shared path list and feeds the page label. resultCount comes
       * from the intent and changes only on deletion, so the two can differ when the extra does
       * not match the list size.
       */
      private int count = 0;
      private int resultCount = 0;

      @BindView(R.id.viewpage) ViewPager viewpage;
      @BindView(R.id.back_tv) TextView backTv;

      /**
       * imageView and pathimg track the page on screen, and they are exactly what a deletion
       * removes.
       */
      private ImageView imageView;

      private String pathimg;

      @BindView(R.id.orcr_delete_img) TextView orcrDeleteImg;

      @Override protected void initView() {

            //添加下面一行代码后，弹出窗口可全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }

      @Override protected void initData(Bundle savedInstanceState) {

            // getExtras() is dereferenced directly, so the starting intent must carry extras. A
            // missing "count" key yields 0.
            resultCount = getIntent().getExtras().getInt("count");
            LinearLayout ll = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each photo view fills the whole pager page.
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ll.setLayoutParams(layoutParams);
            ll.setGravity(Gravity.CENTER);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;


            imageViewList = new ArrayList<>();

            count = ImageContainer.getCameraImgPaths().size();

            // orcrDeleteImg is made visible and the adapter attached only in the else branch, so
            // with zero paths the pager stays empty.
            if (count == 0){

            }else {
                    orcrDeleteImg.setVisibility(View.VISIBLE);
                    // The label is the 1-based position over the total, for example "1/3" for the
                    // first of three photos.
                    backTv.setText("1/" + count);
                    ImageView imageView;
                    for (int i = 0; i < count; i++) {
                            imageView = new ImageView(this);
                            imageView.setLayoutParams(layoutparams);
                            // All bitmaps are loaded here, before the pager is shown, rather than
                            // page by page.
                            imageView.setImageBitmap(BitmapUtils.getBitmap(ImageContainer.getCameraImgPaths().get(i)));
                            imageViewList.add(imageView);
                    }
                    // The page listener is added after setCurrentItem(0), so it never reports the
                    // first page. The tracked view and path are therefore seeded by hand.
                    this.imageView = imageViewList.get(0);
                    pathimg = ImageContainer.getCameraImgPaths().get(0);
                    viewpage.setAdapter(adapter);
                    viewpage.setCurrentItem(0);
                    viewpage.addOnPageChangeListener(new GuidePageChangeListener());
            }
      }


      @OnClick({ R.id.back_lly, R.id.orcr_delete_img })
      public void onClick(View view) {
            switch (view.getId()) {
                    case R.id.back_lly:
                            // Back returns the current resultCount with UPDATECOUNT, the same way
                            // exit() does.
                            Intent intent = new Intent();
                            intent.putExtra("count", resultCount);
                            setResult(UPDATECOUNT, intent);
                            finish();
                            break;
                    case R.id.orcr_delete_img:
                            // The deletion itself runs in the Runnable handed to
                            // DialogUtil.showDialog.
                            DialogUtil.showDialog(ViewPageImageShowActivity.this, false, null, "确定要删除这张照片吗？", null, new Runnable() {
                                    @Override public void run() {
                                            // The file, the view and the path are removed together
                                            // so both lists keep matching indexes. The path is
                                            // removed by value, so if it appears twice only the
                                            // first entry goes.
                                            FileUtils.deleteFile(new File(pathimg));
                                            imageViewList.remove(imageView);
                                            ImageContainer.getCameraImgPaths().remove(pathimg);
                                            count = ImageContainer.getCameraImgPaths().size();
                                            resultCount--;
                                            // Deleting the last photo closes the screen through
                                            // exit(), which returns the already decremented
                                            // resultCount.
                                            if (imageViewList.size() == 0) {
                                                    exit();
                                            } else {
                                                    // After a deletion the selection follows the page the
                                                    // pager now shows, yet the label shows count/count, e.g.
                                                    // "2/2" when two photos remain.
                                                    backTv.setText(count + "/" + count);
                                                    // Clamps to the new last index. For example,
                                                    // deleting index 2 of three photos leaves two, and
                                                    // min(2, 1) selects index 1.
                                                    int pos = Math.min(viewpage.getCurrentItem(), count - 1);
                                                    imageView = imageViewList.get(pos);
                                                    pathimg = ImageContainer.getCameraImgPaths().get(pos);
                                            }
                                            // Because getItemPosition returns POSITION_NONE, this
                                            // makes the pager drop every page and rebuild it from
                                            // the updated list.
                                            adapter.notifyDataSetChanged();
                                    }
                            });
                            break;
            }
      }

      /**
       * Pages are the prebuilt views from imageViewList, not views created on demand.
       */
      PagerAdapter adapter = new PagerAdapter() {

            @Override
            public int getCount() {// 获得size
                    return imageViewList.size();
            }


            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                    // This only detaches the view. It stays in imageViewList and is added back
                    // when its page returns.
                    container.removeView((View) object);
            }


            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                    // The list's view object is itself the page key, and isViewFromObject compares
                    // it by identity.
                    View v = imageViewList.get(position);
                    container.addView(v);
                    return v;
            }


            @Override
            public int getItemPosition(Object object) {
                    // Marking every page stale on notifyDataSetChanged is what makes a deletion
                    // appear on screen.
                    return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object object) {
                    return arg0 == object;
            }

      };


      /**
       * Keeps the label, pathimg and imageView in step with the swiped page. Only onPageSelected
       * does any work.
       */
      class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }


            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }


            @Override
            public void onPageSelected(int arg0) {
                    // For example, selecting index 1 of three photos shows "2/3".
                    backTv.setText((arg0 + 1) + "/" + count);
                    pathimg = ImageContainer.getCameraImgPaths().get(arg0);
                    imageView = imageViewList.get(arg0);
            }

      }


      @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
            // The back key sets the result through exit(), and the event is then still passed on
            // to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) { exit(); }

            return super.onKeyDown(keyCode, event);
      }

      /**
       * Shared close path: it sets UPDATECOUNT with the remaining count and finishes the activity.
       */
      private void exit() {
            Intent intent = new Intent();
            intent.putExtra("count", resultCount);
            setResult(UPDATECOUNT, intent);
            finish();
      }

      @Override
      protected int getContentLayoutId() {
              return R.layout.activity_viewpage_imageshow;
      }
}
