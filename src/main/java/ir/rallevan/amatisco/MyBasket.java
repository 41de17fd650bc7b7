/*
 * Keeps the basket in one static list shared by the whole process. GetOne finds an entry by id.
 * AddPro uses that lookup to append an entry or, when editing, to replace one. RemovePro drops
 * every entry of an id.
 */
package ir.rallevan.amatisco;

import java.util.ArrayList;

/**
 * The app's one basket, held in a static field as MainInfo holds the settings.
 */
public class MyBasket {
    private static ArrayList<MyBasketDetail> pros = new ArrayList<>();

    /**
     * The saved entry of that product, or a new entry (id "0") where there is none.
     */
    public static MyBasketDetail GetOne(String id) {
        for (MyBasketDetail pro : pros)
            if (pro.getId().equals(id))
                return pro;
        return new MyBasketDetail();
    }

    /**
     * Adds the entry; with edit true it takes the place of the saved entry of the same id.
     */
    public static void AddPro(MyBasketDetail pro, boolean edit) {
        // MyBasketDetail has no equals, so indexOf matches by identity: only a saved entry from
        // GetOne is found, and a fresh one gives -1.
        int saved = pros.indexOf(GetOne(pro.getId()));
        if (edit && saved >= 0)
            pros.set(saved, pro);
        else
            pros.add(pro);
    }

    public static void RemovePro(String id) {
        pros.removeIf(pro -> pro.getId().equals(id));
    }
}
