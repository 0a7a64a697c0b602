package com.lanrarex.learndriver.learndriver.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.views.exam.adapter.StringAdapter;

import java.util.List;

/**
 * Two-level list: group titles from group, and children built from gruopChild at the same index.
 */
public class ExpandableListViewAdapter extends BaseExpandableListAdapter {

    private List<String> group;
    private List<List<String>> gruopChild;
    Context context;
    /**
     * One holder field serves both row kinds. Group rows fill only textView and child rows fill
     * only rcvChild, so each path reads only the field it set.
     */
    ViewChild mViewChild;

    LayoutInflater mInflater;

    static class ViewChild {
        TextView textView;
        RecyclerView rcvChild;
       }

    public String[][] gridViewChild = {
        {"明星八卦","雷人囧事","网络红人","科技资讯","美女花边","游戏达人","美女车模","疯狂恶搞"},
        {"疯狂恶搞","搞笑综艺","原创搞笑","爆笑宠物","雷人囧事"},
        {"原创热点","原创影视","音乐动画","火星搞笑","校园作品","网络红人","拍客"},
        {"社会资讯","国内资讯","国际资讯","财富资讯","科技资讯"},
        {"篮球天地","足球世界","综合体育","极限运动","武术摔角","美女花边"},
        {"网络游戏","电子竞技","单机电玩","游戏达人","工会战队"},
        {"新车速递","车型推荐","改装酷玩","汽车广告","评测报告","美女车模"},
        {"明星八卦","影视资讯"},
    };

    public ExpandableListViewAdapter(List<String> group, List<List<String>> gruopChild, Context context) {
        this.group=group;
        this.gruopChild=gruopChild;
        this.context=context;

        mInflater=LayoutInflater.from(context);

    }
    @Override
    public int getGroupCount() {

        return group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Group positions must be valid indexes into gruopChild as well as group. One child row
        // shows all of the group's strings, so a group with strings has one child.
        return Math.min(1, gruopChild.get(groupPosition).size());
    }

    @Override
    public Object getGroup(int groupPosition) {

        return group.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Returns the whole child list of the group, not a single entry; childPosition is ignored.
        return gruopChild.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {

        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 显示一级list根view
     */


    @Override
    public View getGroupView(int groupPosition, boolean isExpand, View view, ViewGroup viewGroup) {
        if (view==null){
            view=mInflater.from(context).inflate(R.layout.item_group_expand,null);
            mViewChild = new ViewChild();
            mViewChild.textView = view.findViewById(R.id.tv_group_name);
            view.setTag(mViewChild);
        }else {
            // Reuses the holder stored on the recycled group view.
            mViewChild = (ViewChild) view.getTag();
        }
        mViewChild.textView.setText(group.get(groupPosition));



        return view;
    }



    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLast, View view, final ViewGroup viewGroup) {
        if (view==null){
            view=mInflater.from(context).inflate(R.layout.item_child_expand,null);
            mViewChild = new ViewChild();
            mViewChild.rcvChild = view.findViewById(R.id.rcv_child);
            view.setTag(mViewChild);
        }else {
            // Reuses the holder stored on the recycled child view.
            mViewChild = (ViewChild) view.getTag();
        }
        // The group's one child row gets a new StringAdapter over the full list of its group, so
        // it shows all of that group's strings.
        StringAdapter stringAdapter = new StringAdapter(context,R.layout.item_info, this.gruopChild.get(groupPosition));
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        mViewChild.rcvChild.setLayoutManager(layoutManager);
        // Stops the inner RecyclerView from taking nested scrolling from the outer list.
        mViewChild.rcvChild.setNestedScrollingEnabled(false);
        mViewChild.rcvChild.setAdapter(stringAdapter);

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
