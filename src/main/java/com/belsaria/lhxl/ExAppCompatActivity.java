package com.belsaria.lhxl;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有页面的基类
 */
public class ExAppCompatActivity extends AppCompatActivity {

    /**
     * 写日记 → 预览 → 寄出成功 过程中需要一起关闭的页面
     */
    public static final List<Activity> listActivities = new ArrayList<>();
}
