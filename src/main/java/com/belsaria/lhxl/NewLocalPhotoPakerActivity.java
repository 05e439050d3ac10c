/*
 * Lets the user pick one local photo and returns it as the activity result. Photos are queried on
 * every start and shown in a grid. Checking the title checkbox opens an album list, and tapping an
 * album switches the grid to that album. Tapping a photo opens a full-size popup whose choose
 * button returns it. photoList and albumList hold the latest query and are refilled in place. The
 * checkbox text also serves as the current album name, and the query callback reads it to keep the
 * grid on that album.
 */
package com.belsaria.lhxl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;
import cn.belriria.core.utils.local_photo_query.SimpleLocalPhotoAndGifQueryTools;

import com.belsaria.lhxl.adapter.NewLocalPhotoPickerAdapter;
import com.belsaria.lhxl.adapter.NewPhotoAlbumListAdapter;
import com.belsaria.lhxl.controls.BigPictureShowForLocalPhotoPopupWindow;
import com.belsaria.lhxl.controls.PhotoAlbumListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewLocalPhotoPakerActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();


    @Bind(R.id.popupwindow_show_mark)
    View popupwindowShowMark;
    @Bind(R.id.titlebar_background)
    ImageView titlebarBackground;
    @Bind(R.id.title_checkBox)
    CheckBox titleCheckBox;
    @Bind(R.id.left_button)
    TextView leftButton;
    @Bind(R.id.photo_gridView)
    GridView photoGridView;
    @Bind(R.id.photo_album_listView)
    ListView photoAlbumListView;
    @Bind(R.id.photo_album_list_layout)
    RelativeLayout photoAlbumListLayout;


    /**
     * A new window is built on each photo tap; onBackPressed dismisses whichever is current.
     */
    private BigPictureShowForLocalPhotoPopupWindow popupWindow;


    /**
     * Every photo from the latest query; the grid falls back to it when the chosen name is not an
     * album key.
     */
    private final List<LocalPhoto> photoList = new ArrayList<>();
    /**
     * Album name to that album's photos from the latest query; being final, listeners always read
     * the same map, which loadLocalPhotos refills in place.
     */
    private final Map<String, List<LocalPhoto>> albumList = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_local_photo_picker);
        ButterKnife.bind(this);


        // Since this text is normally not an album key, the first query shows all photos, unless
        // some album has exactly this name.
        titleCheckBox.setText("选择图片");
        // Checking opens the album list and unchecking closes it; other code closes the list
        // through setChecked(false) so this stays the single path.
        titleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    NewLocalPhotoPakerActivity.this.showPhotoAlbumList();
                } else {
                    NewLocalPhotoPakerActivity.this.dismissPhotoAlbumList();
                }
            }
        });


        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }

                NewLocalPhotoPakerActivity.this.finish();
            }
        });


        photoAlbumListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        photoAlbumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 获取当前相册的名称
                String photoAlbumName = photoAlbumListViewAdapter.getItem(position).getPhotoAlbumName();

                List<LocalPhoto> newGridViewDataSource;
                // A name not found in albumList falls back to the full photo list.
                if (albumList.containsKey(photoAlbumName)) {
                    newGridViewDataSource = albumList.get(photoAlbumName);
                } else {
                    // 不是已知相册时，使用全部图片
                    newGridViewDataSource = photoList;
                }


                List<LocalPhoto> selectedPhotoListInNewGridViewDataSource = new ArrayList<>();
                for (LocalPhoto photo : newGridViewDataSource) {
                    selectedPhotoListInNewGridViewDataSource.add(photo);
                }
                newGridViewDataSource.removeAll(selectedPhotoListInNewGridViewDataSource);
                newGridViewDataSource.addAll(0, selectedPhotoListInNewGridViewDataSource);

                // 重新赋值新的数据源
                photoGridViewAdapter.changeDataSource(newGridViewDataSource);


                // 更新 title 上相册的名字
                titleCheckBox.setText(photoAlbumName);
                // 设置 titleCheckBox 状态为 false，会通知 checkBox 状态改变的 delegate 隐藏相册列表
                titleCheckBox.setChecked(false);


                // 更新选中相册
                for (PhotoAlbumListModel model : photoAlbumListViewAdapter.getDataSource()) {
                    // Marks the models equal to the clicked row as selected and clears every
                    // other, then redraws the list.
                    if (model.equals(photoAlbumListViewAdapter.getItem(position))) {
                        model.setIsSelected(true);
                    } else {
                        model.setIsSelected(false);
                    }
                }
                photoAlbumListViewAdapter.notifyDataSetChanged();
            }
        });
        // Created after the item listener because the listener reads it only at click time.
        photoAlbumListViewAdapter = new NewPhotoAlbumListAdapter(this);
        photoAlbumListView.setAdapter(photoAlbumListViewAdapter);

        // Tapping the area around the album list closes it through the checkbox listener.
        photoAlbumListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置 titleCheckBox 状态为 false，会通知 checkBox 状态改变的 delegate 隐藏相册列表
                titleCheckBox.setChecked(false);
            }
        });


        photoGridViewAdapter = new NewLocalPhotoPickerAdapter(this);
        photoGridViewAdapter.setOnPhotoClickListener(new NewLocalPhotoPickerAdapter.OnPhotoClickListener() {
            @Override
            public void onClick(final LocalPhoto localPhoto) {
                // localPhoto is final so the choose callback returns exactly the tapped photo; the
                // popup is anchored to popupwindowShowMark.
                popupWindow = new BigPictureShowForLocalPhotoPopupWindow(
                        NewLocalPhotoPakerActivity.this,
                        localPhoto,
                        new BigPictureShowForLocalPhotoPopupWindow.OnChooseButtonClickListener() {
                            @Override
                            public void onChooseButtonClick() {
                                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                                    return;
                                }

                                Intent intent = new Intent();
                                // The enum name is the extra key that
                                // getSelectedPhotoFormActivityResultData reads back, so the two
                                // must use the same constant.
                                intent.putExtra(IntentExtraKeyEnum.SelectedPhoto.name(), localPhoto);
                                NewLocalPhotoPakerActivity.this.setResult(Activity.RESULT_OK, intent);

                                NewLocalPhotoPakerActivity.this.finish();
                            }
                        });
                popupWindow.show(popupwindowShowMark);
            }
        });
        photoGridView.setAdapter(photoGridViewAdapter);

        // 默认没有查询到图片前禁用操作，查询完成后会对 CheckBox 进行解禁
        titleCheckBox.setEnabled(false);
    }


    // 显示相册列表
    private void showPhotoAlbumList() {
        // The layout is made visible before the slide-in starts so the animation is seen.
        photoAlbumListLayout.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(NewLocalPhotoPakerActivity.this, R.anim.photo_album_show);
        photoAlbumListView.startAnimation(anim);


        // Album rows are rebuilt from albumList on every open, in HashMap iteration order; each
        // album's list must hold at least one photo, since get(0) supplies its cover.
        List<PhotoAlbumListModel> newPhotoAlbumDataSource = new ArrayList<>();
        for (String albumName : albumList.keySet()) {

            List<LocalPhoto> photoListInAlbum = albumList.get(albumName);
            newPhotoAlbumDataSource.add(new PhotoAlbumListModel(
                    photoListInAlbum.get(0).getImage(),
                    albumName,
                    photoListInAlbum.size()));
        }
        photoAlbumListViewAdapter.changeDataSource(newPhotoAlbumDataSource);
    }


    // 取消显示相册列表
    private void dismissPhotoAlbumList() {
        // The layout is hidden only when the animation ends, so the list stays visible while it
        // slides out.
        Animation anim = AnimationUtils.loadAnimation(NewLocalPhotoPakerActivity.this, R.anim.photo_album_dismiss);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                photoAlbumListLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        photoAlbumListView.startAnimation(anim);
    }


    /**
     * Assigned in onCreate; the listeners and loadLocalPhotos assume onCreate has already run.
     */
    private NewPhotoAlbumListAdapter photoAlbumListViewAdapter;
    private NewLocalPhotoPickerAdapter photoGridViewAdapter;


    private void loadLocalPhotos() {
        SimpleLocalPhotoAndGifQueryTools.getInstance.queryLocalPhoto(new SimpleLocalPhotoAndGifQueryTools.OnLocalPhotoQueryListener() {
            @Override
            public void onQueryComplete(List<LocalPhoto> qPhotoList, Map<String, List<LocalPhoto>> qAlbumList) {

                // clear plus addAll keeps the same list objects that other code refers to, rather
                // than replacing them.
                photoList.clear();
                photoList.addAll(qPhotoList);

                albumList.clear();
                albumList.putAll(qAlbumList);


                // The grid keeps showing the album that the title names.
                String albumName = titleCheckBox.getText().toString();
                // With the title still reading 选择图片 the grid gets all queried photos; after an
                // album was chosen, the title holds its name, so a restart refreshes that album.
                photoGridViewAdapter.changeDataSource(albumList.containsKey(albumName) ? albumList.get(albumName) : qPhotoList);


                // The album toggle is enabled only when the query found at least one photo.
                titleCheckBox.setEnabled(!NewLocalPhotoPakerActivity.this.photoList.isEmpty());
            }
        });
    }


    public enum IntentExtraKeyEnum {
        SelectedPhoto,
    }


    /**
     * 获取Intent获取到的数据
     *
     * @param activityResultData
     * @return 选中的图片
     */
    public static LocalPhoto getSelectedPhotoFormActivityResultData(Intent activityResultData) {
        // activityResultData must not be null; if the extra is absent this returns null.
        return activityResultData.getParcelableExtra(IntentExtraKeyEnum.SelectedPhoto.name());
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Querying on every start picks up photos added while the activity was stopped; onCreate
        // has already created the adapters.
        loadLocalPhotos();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open full-size popup; otherwise the activity finishes without a
        // result, so the caller gets RESULT_CANCELED.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
