package com.fr.plugin.chart.designer.other;

import com.fr.chart.chartattr.Chart;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.ibutton.UIToggleButton;
import com.fr.general.Inter;
import com.fr.plugin.chart.designer.TableLayout4VanChartHelper;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import java.awt.Component;

/**
 * Interaction of the chart in the web page: the tool bar buttons (export images, full screen,
 * collapse the tool bar) and the animation. The panes are built when a chart is populated, as
 * they may depend on it. The chart model keeps none of these settings yet, so the toggles are not
 * written back.
 */
public class VanChartInteractivePane extends BasicBeanPane<Chart> {
    protected Component exportImages = new UIToggleButton(Inter.getLocText("Plugin-ChartF_ExportImage"));
    protected Component fullScreenDisplay = new UIToggleButton(Inter.getLocText("Plugin-ChartF_FullScreenDisplay"));
    protected Component collapse = new UIToggleButton(Inter.getLocText("Plugin-ChartF_Collapse"));
    protected UIToggleButton isChartAnimation;
    protected Chart chart;

    public VanChartInteractivePane() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    protected Component[][] createToolBarComponents() {
        return new Component[][]{new Component[]{exportImages, fullScreenDisplay, collapse}};
    }

    protected JPanel createAnimationPane() {
        isChartAnimation = new UIToggleButton(Inter.getLocText("Plugin-ChartF_OpenAnimation"));
        return TableLayout4VanChartHelper.createTableLayoutPaneWithTitle(Inter.getLocText("Plugin-ChartF_Animation"), isChartAnimation);
    }

    @Override
    public void populateBean(Chart chart) {
        this.chart = chart;
        removeAll();
        add(TableLayout4VanChartHelper.createTableLayoutPaneWithTitle(Inter.getLocText("Plugin-ChartF_ToolBar"),
                TableLayout4VanChartHelper.createTableLayoutPane(createToolBarComponents())));
        add(createAnimationPane());
        revalidate();
    }

    @Override
    public void updateBean(Chart chart) {
    }
}
