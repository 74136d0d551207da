/*
 * Two-level list adapter over a list of MyFieldInfo entries. Each entry is a group labelled with
 * its cate_name. The entries of that group's seller space list are its children, labelled with
 * space_name. Group and child counts come straight from these list sizes, so a null list gives
 * zero groups and no row is ever asked for. Every row is inflated fresh and the passed-in view is
 * not reused; getGroup, getChild and the IDs return null or 0, and hasStableIds is false.
 */
package com.belrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belrimex.hhw.app.R;
import com.belrimex.parking.bean.MyFieldInfo;

import java.util.List;

public class ChangguanExpandlistviewAdapter extends BaseExpandableListAdapter{
    Context mcontext;
    LayoutInflater inflater;
    TextView text_big_name,text_small_name;
    List<MyFieldInfo> myfieldInfo=null;
    /**
     * Keeps the caller's list reference, so later changes to that list show up once the list view
     * asks for rows again.
     */
    public ChangguanExpandlistviewAdapter(Context context,List<MyFieldInfo> list){
        mcontext=context;
        myfieldInfo=list;
        inflater=LayoutInflater.from(mcontext);
    }
    @Override
    public Object getChild(int parentposition, int childposition) {
        return null;
    }

    @Override
    public long getChildId(int parentposition, int childposition) {
        return 0;
    }

    @Override
    public View getChildView(int parentposition, int childposition,
                             boolean isLastChild, View view, ViewGroup parent) {
        View item_small = inflater.inflate(R.layout.iterm_expand_child,
                null);
        text_small_name=(TextView)item_small.findViewById(R.id.text_small_name);
        if(myfieldInfo!=null){
           // The group index picks the MyFieldInfo entry and the child index picks from its space
           // list; getChildrenCount keeps childposition inside that list.
           text_small_name.setText(myfieldInfo.get(parentposition).getSeller_spacelist().get(childposition).getSpace_name());
        }

        return item_small;
    }

    @Override
    public int getChildrenCount(int position) {
        // Example: a group whose space list holds 3 entries gets children at positions 0, 1 and 2.
        return myfieldInfo!=null?myfieldInfo.get(position).getSeller_spacelist().size():0;
    }

    @Override
    public Object getGroup(int position) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return myfieldInfo!=null?myfieldInfo.size():0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int position, boolean isExpanded, View view,
                             ViewGroup parent) {
        View item_big = inflater.inflate(R.layout.iterm_expand_parent,
                null);
        text_big_name=(TextView)item_big.findViewById(R.id.text_big_name);
        if(myfieldInfo!=null){
            text_big_name.setText(myfieldInfo.get(position).getCate_name());
        }
        return item_big;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach a child-click listener.
        return true;
    }

}
