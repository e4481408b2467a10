/* Stand-in for the host designer's BasicBeanPane class (the report platform cannot be had here). */
package com.fr.design.beans;

import com.fr.design.dialog.BasicPane;

/**
 * A pane that edits an object: the host hands the object in with populateBean and, when the
 * designer is done, has the pane write its controls back into it with updateBean.
 */
public abstract class BasicBeanPane<T> extends BasicPane {

    public abstract void populateBean(T ob);

    public abstract void updateBean(T ob);
}
