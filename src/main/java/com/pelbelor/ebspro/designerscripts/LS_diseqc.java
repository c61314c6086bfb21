/*
 * Lays out the pdiseqc panel. It first scales every view, then makes pdiseqc fill the whole parent
 * and centres btnstop near the top. The width left on either side of btnstop goes to btnwest and
 * btneast, and lblsteps, seeksteps and two more rows of controls are stacked below that row. Every
 * later view is placed from the edges of views already set, so the statements must keep their
 * order: a view's left, top, width or height has to be set before another line reads it.
 */
package com.pelbelor.ebspro.designerscripts;

public class LS_diseqc {

    /**
     * width and height are the parent's size in pixels, and the fixed gaps of 2, 8 and 15 are
     * multiplied by scale.
     */
    public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
        // Some sizes are never set in this method, such as the widths of btnstop, txtpos and
        // chkeastwest, so the later getWidth calls read the values left by scaleAll.
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);





        views.get("pdiseqc").vw.setWidth((int)((((1d) * width))));
        views.get("pdiseqc").vw.setHeight((int)((((1d) * height))));
        // Centres btnstop on its scaled width; with width 720 and btnstop 200 wide, left is
        // 360-100=260.
        views.get("btnstop").vw.setLeft((int)((((0.50d) * width)-(views.get("btnstop").vw.getWidth() / 2))));
        views.get("btnstop").vw.setTop((int)((((0.06d) * height))));
        views.get("btnstop").vw.setHeight((int)((((0.20d) * height))));
        views.get("btneast").vw.setLeft((int)((views.get("btnstop").vw.getLeft()+views.get("btnstop").vw.getWidth()+(8d) * scale)));
        // btneast runs from 8*scale right of btnstop to 2*scale short of pdiseqc's right edge.
        // With pdiseqc at left 0 and 720 wide, btnstop spanning 260 to 460 and scale 2, left is
        // 476 and width is 716-476=240.
        views.get("btneast").vw.setWidth((int)(((views.get("pdiseqc").vw.getLeft()+views.get("pdiseqc").vw.getWidth()-(2d) * scale)-(views.get("btnstop").vw.getLeft()+views.get("btnstop").vw.getWidth()+(8d) * scale))));
        views.get("btnwest").vw.setLeft((int)((2d) * scale));
        // btnwest mirrors btneast, running from 2*scale to 8*scale left of btnstop; in the same
        // example it spans 4 to 252 and is also 240 wide.
        views.get("btnwest").vw.setWidth((int)(((views.get("btnstop").vw.getLeft()-(8d) * scale)-(2d) * scale)));
        views.get("btneast").vw.setTop(views.get("btnstop").vw.getTop());
        views.get("btnwest").vw.setHeight((int)((((0.20d) * height))));
        views.get("btneast").vw.setHeight((int)((((0.20d) * height))));
        views.get("btnwest").vw.setTop(views.get("btnstop").vw.getTop());
        // Reads btnwest's top and height, so both must be set above this line.
        views.get("lblsteps").vw.setTop((int)((views.get("btnwest").vw.getTop()+views.get("btnwest").vw.getHeight()+(2d) * scale)));
        views.get("lblsteps").vw.setLeft((int)((((0.01d) * width))));
        views.get("seeksteps").vw.setTop((int)((views.get("btnstop").vw.getTop()+views.get("btnstop").vw.getHeight()+views.get("lblsteps").vw.getHeight()-(2d) * scale)));
        views.get("seeksteps").vw.setWidth((int)((((0.90d) * width))));
        // Width is set first because the centring subtracts half of it.
        views.get("seeksteps").vw.setLeft((int)((((0.50d) * width)-(views.get("seeksteps").vw.getWidth() / 2))));
        views.get("btnstorepos").vw.setWidth(views.get("btnwest").vw.getWidth());
        views.get("btnstorepos").vw.setHeight(views.get("btnwest").vw.getHeight());
        views.get("btnstorepos").vw.setLeft(views.get("btnwest").vw.getLeft());
        views.get("btnstorepos").vw.setTop((int)((views.get("seeksteps").vw.getTop()+views.get("seeksteps").vw.getHeight()+(15d) * scale)));
        // txtpos is centred by its own scaled width and shares the btnstorepos row; chkeastwest is
        // centred the same way on the txtangle row.
        views.get("txtpos").vw.setLeft((int)((((0.50d) * width)-(views.get("txtpos").vw.getWidth() / 2))));
        views.get("txtpos").vw.setTop(views.get("btnstorepos").vw.getTop());
        views.get("txtpos").vw.setHeight(views.get("btnstorepos").vw.getHeight());
        views.get("btngotopos").vw.setWidth(views.get("btneast").vw.getWidth());
        views.get("btngotopos").vw.setHeight(views.get("btneast").vw.getHeight());
        // Right-aligns btngotopos with btneast; its width was just copied from btneast, so its
        // left comes out equal to btneast's left.
        views.get("btngotopos").vw.setLeft((int)((views.get("btneast").vw.getLeft()+views.get("btneast").vw.getWidth()-views.get("btngotopos").vw.getWidth())));
        views.get("btngotopos").vw.setTop((int)((views.get("seeksteps").vw.getTop()+views.get("seeksteps").vw.getHeight()+(15d) * scale)));
        views.get("txtangle").vw.setLeft(views.get("btnstorepos").vw.getLeft());
        views.get("txtangle").vw.setWidth(views.get("btnstorepos").vw.getWidth());
        views.get("txtangle").vw.setHeight(views.get("btnstorepos").vw.getHeight());
        views.get("txtangle").vw.setTop((int)((views.get("btnstorepos").vw.getTop()+views.get("btnstorepos").vw.getHeight()+(8d) * scale)));
        views.get("chkeastwest").vw.setLeft((int)((((0.50d) * width)-(views.get("chkeastwest").vw.getWidth() / 2))));
        views.get("chkeastwest").vw.setTop(views.get("txtangle").vw.getTop());
        views.get("chkeastwest").vw.setHeight(views.get("txtangle").vw.getHeight());
        views.get("btngotousals").vw.setLeft(views.get("btngotopos").vw.getLeft());
        views.get("btngotousals").vw.setWidth(views.get("btngotopos").vw.getWidth());
        views.get("btngotousals").vw.setHeight(views.get("btngotopos").vw.getHeight());
        views.get("btngotousals").vw.setTop((int)((views.get("btngotopos").vw.getTop()+views.get("btngotopos").vw.getHeight()+(8d) * scale)));

    }
}
