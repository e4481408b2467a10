/*
 * Edits the chart's web tool bar and animation switches through toggle buttons. populateBean
 * rebuilds the pane from the overridable createToolBarComponents and createAnimationPane and then
 * loads the chart's flags; updateBean writes the four flags back. populateBean must run before
 * updateBean because the animation button is created only there, and both methods need the chart
 * to be a VanChart.
 */
package com.fr.plugin.chart.designer.other;

import com.fr.chart.chartattr.Chart;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.ibutton.UIToggleButton;
import com.fr.general.Inter;
import com.fr.plugin.chart.designer.TableLayout4VanChartHelper;
import com.fr.plugin.chart.vanchart.VanChart;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import java.awt.Component;

/**
 * Interaction of the chart in the web page: the tool bar buttons (export images, full screen,
 * collapse the tool bar) and the animation, kept by the chart (VanChart). The panes are built when
 * a chart is populated, as they may depend on it.
 */
public class VanChartInteractivePane extends BasicBeanPane<Chart> {
    /**
     * The three tool bar buttons are made once and re-added on every populateBean, so a rebuild
     * keeps the same button objects.
     */
    protected UIToggleButton exportImages = new UIToggleButton(Inter.getLocText("Plugin-ChartF_ExportImage"));
    protected UIToggleButton fullScreenDisplay = new UIToggleButton(Inter.getLocText("Plugin-ChartF_FullScreenDisplay"));
    protected UIToggleButton collapse = new UIToggleButton(Inter.getLocText("Plugin-ChartF_Collapse"));
    /**
     * Null until createAnimationPane runs; each populateBean replaces it with a new button.
     */
    protected UIToggleButton isChartAnimation;
    protected Chart chart;

    public VanChartInteractivePane() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    protected Component[][] createToolBarComponents() {
        // A single row of three buttons; a subclass may return other rows.
        return new Component[][]{new Component[]{exportImages, fullScreenDisplay, collapse}};
    }

    protected JPanel createAnimationPane() {
        isChartAnimation = new UIToggleButton(Inter.getLocText("Plugin-ChartF_OpenAnimation"));
        return TableLayout4VanChartHelper.createTableLayoutPaneWithTitle(Inter.getLocText("Plugin-ChartF_Animation"), isChartAnimation);
    }

    @Override
    public void populateBean(Chart chart) {
        this.chart = chart;
        // Removing the old children first keeps repeated populates from stacking copies of the
        // panes.
        removeAll();
        add(TableLayout4VanChartHelper.createTableLayoutPaneWithTitle(Inter.getLocText("Plugin-ChartF_ToolBar"),
                TableLayout4VanChartHelper.createTableLayoutPane(createToolBarComponents())));
        add(createAnimationPane());
        // Revalidating lays out the children that were just added.
        revalidate();
        // The flags are set after the panes are built so that the new animation button receives
        // its flag.
        VanChart vanChart = (VanChart) chart;
        exportImages.setSelected(vanChart.isExportImages());
        fullScreenDisplay.setSelected(vanChart.isFullScreenDisplay());
        collapse.setSelected(vanChart.isCollapse());
        isChartAnimation.setSelected(vanChart.isAnimation());
    }

    @Override
    public void updateBean(Chart chart) {
        VanChart vanChart = (VanChart) chart;
        vanChart.setExportImages(exportImages.isSelected());
        vanChart.setFullScreenDisplay(fullScreenDisplay.isSelected());
        vanChart.setCollapse(collapse.isSelected());
        vanChart.setAnimation(isChartAnimation.isSelected());
    }
}
