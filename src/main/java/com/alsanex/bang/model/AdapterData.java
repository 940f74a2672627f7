/*
 * Builds in-memory lists of sample items for the "my service" list and the "my request" group and
 * child lists, with no server or database involved. Each method fills new item objects in a loop,
 * numbering the text with the loop index and stamping the current time. getMineMyRequestGroupItem
 * has to run before getMineMyRequestChildItem, because the child method sizes its outer list from
 * the group list it is given. Callers must use the returned lists, since each method builds a
 * fresh list.
 */
package com.alsanex.bang.model;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdapterData {
    /**
     * Returns count service items whose state, name and address text end in "+n", where n runs
     * from 1 to count. A count of zero or less gives an empty list.
     */
    @SuppressLint("SimpleDateFormat")
    public static List<MineMyServiceItem> getMineMyServiceItem(int count, List<MineMyServiceItem> list) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // calls or threads.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        MineMyServiceItem mmsItem;
        list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            mmsItem = new MineMyServiceItem();
            mmsItem.setState("状态：待评价+" + (i + 1));
            // The time is read again for each item, so items in one list can differ by a second if
            // the loop crosses a second boundary.
            mmsItem.setTime(""+ df.format(new Date()));
            mmsItem.setName("电脑需要维修，急急急+" + (i + 1));
            mmsItem.setFrom("王哥王哥王哥");
            mmsItem.setAdd("皇姑区黄河大街岐山路哈哈+" + (i + 1));
            list.add(mmsItem);
        }
        return list;
    }

    /**
     * Returns count group items numbered 1 to count, each with the image value set to 1.
     */
    public static List<MineMyRequestGroupItem> getMineMyRequestGroupItem(int count, List<MineMyRequestGroupItem> gData) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        MineMyRequestGroupItem mmgitem;
        gData = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            mmgitem = new MineMyRequestGroupItem();
            mmgitem.setState("状态：已接单+" + (i + 1));
            mmgitem.setTime(""+df.format(new Date()));
            mmgitem.setName("急招5号钟点工，急急急！+" + (i + 1));
            mmgitem.setAdd("皇姑区黄河大街岐山路哈哈+" + (i + 1));
            mmgitem.setImg(1);
            gData.add(mmgitem);
        }
        return gData;
    }

    /**
     * Returns one child list per element of gData, each holding count children, so the outer list
     * stays aligned by index with the group list. A null gData throws a NullPointerException at
     * size().
     */
    public static List<List<MineMyRequestChildItem>> getMineMyRequestChildItem(List<MineMyRequestGroupItem> gData, List<List<MineMyRequestChildItem>> cData, int count) {
        List<MineMyRequestChildItem> list;
        MineMyRequestChildItem mmcitem;
        cData = new ArrayList<>();
        for (int i = 0; i < gData.size(); i++) {
            list = new ArrayList<>();
            for (int j = 0; j < count; j++) {
                mmcitem = new MineMyRequestChildItem();
                mmcitem.setName("刘师傅接了你的单!+" + (j + 1));
                // The accepted-count text takes the group index, not the child index, plus 20000:
                // every child of group 0 shows 20000, and every child of group 2 shows 20002.
                mmcitem.setCount("已接" + (i + 20000) + "单");
                list.add(mmcitem);
            }
            cData.add(list);
        }
        return cData;
    }

}
