/*
 * Interactive settings pane for scatter charts that lays out the toolbar options and builds the
 * animation toggle, disabling it when the chart uses the large data model.
 */
package com.fr.plugin.chart.scatter.component.other;

import com.fr.design.gui.ibutton.UIToggleButton;
import com.fr.general.Inter;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.designer.TableLayout4VanChartHelper;
import com.fr.plugin.chart.designer.other.VanChartInteractivePane;

import java.awt.Component;

import javax.swing.JPanel;

public class VanChartScatterInteractivePane extends VanChartInteractivePane {

    private static final long serialVersionUID = 8135452818502145597L;

    @Override
    protected Component[][] createToolBarComponents() {
        // Each row holds one toolbar control and an empty second cell, and the three rows are
        // export images, full screen and collapse.
        return new Component[][]{
                new Component[]{exportImages, null},
                new Component[]{fullScreenDisplay, null},
                new Component[]{collapse, null},
        };
    }

    @Override
    protected JPanel createAnimationPane() {
        isChartAnimation = new UIToggleButton(Inter.getLocText("Plugin-ChartF_OpenAnimation"));
        // 大数据量不开启动画
        if (VanChartAttrHelper.largeDataModel(chart)) {
            isChartAnimation.setEnabled(false);
        }
        // In large data model mode the toggle is still created and returned, only disabled, so
        // isChartAnimation is never left unset.
        return TableLayout4VanChartHelper.createTableLayoutPaneWithTitle(
                Inter.getLocText("Plugin-ChartF_Animation"), isChartAnimation);
    }
}
