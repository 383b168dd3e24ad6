/*
 * Holds the inputs for one solar plan, each given through a setter, and works out sizing and cost
 * figures from them. calculateResults reads the stored usage, sun hours, panel wattage and chosen
 * inverter. It then fills avgKwhPerDay, totalWattage, the panel and inverter counts and the cost
 * range, which the getters return. hasInputs reports whether the main inputs are present.
 * calculateResults needs avgKwhUsedTime, sunHours and panelWattage set first, and
 * lineInverterWattage too when only a line inverter is chosen, because it calls equals on or
 * unboxes those values.
 */
package com.telrirel.solution;

/*
Maintains calculations, data structures
Used to calculate results and get inputs from other classes
 */
class SolarProject {

    /**
     * Usage amount, read as a yearly or a monthly total depending on avgKwhUsedTime.
     */
    private Double avgKwhUsedValue;
    private String avgKwhUsedTime;
    private String projectName;
    private Double sunHours;
    private String solarPanelSelected;
    private Double numPanels;
    private String microInverterSelected = "";
    private Double microInverterWattage;
    private Double numMicroInverters;
    private String lineInverterSelected = "";
    private Double lineInverterWattage;
    private Double numLineInverters;
    private Double costPerKwh;
    /*
    This boolean is used to determine if the plan has a line or microinverter
     */
    private Boolean microORline;
    /*
    Calculations for End Screen
     */
    private Double avgKwhPerDay;
    private Double totalWattage;
    private Double panelWattage;
    private Double minCost;
    private Double maxCost;
    private Double approxCost;
    private Double approxCostPostIncentives;
    private Double incentives;
    /*
    Constants
     */
    Double MIN_COMPANY_COST = 4.10;
    Double MAX_COMPANY_COST = 4.15;
    /**
     * Fixed permit amounts added after the per-watt company cost: the lower one for minCost, the
     * higher one for maxCost.
     */
    Double MIN_PERMIT_COST = 942.50;
    Double MAX_PERMIT_COST = 1092.50;
    /**
     * Share of approxCost counted as incentives, so 65% is taken off the price.
     */
    Double INCENTIVE_RATE = .65;
    Integer MONTHS = 12;
    Integer DAYS = 365;


    /**
     * The panel and inverter names are cleared to "", the value hasInputs and calculateResults
     * read as not selected.
     */
    public SolarProject() {
        //clears inputs
        costPerKwh = null;
        avgKwhUsedValue = null;
        solarPanelSelected = "";
        microInverterSelected = "";
        lineInverterSelected = "";
        microORline = null;
    }

    /*
    gets variables from all the fragments and calculations the results
     */
    public void calculateResults() {
        // avgKwhUsedTime must equal "Year" or "Month" exactly; otherwise avgKwhPerDay keeps its
        // previous value. Year example: 3650 / 365 = 10 kWh per day; Month example: 900 * 12 / 365
        // = 29.6 kWh per day.
        if (avgKwhUsedTime.equals("Year")) {
            avgKwhPerDay = (avgKwhUsedValue / DAYS);
        }
        if (avgKwhUsedTime.equals("Month")) {
            avgKwhPerDay = (avgKwhUsedValue * MONTHS / DAYS);
        }
        // Example: 10 kWh per day over 5 sun hours needs 10 * 1000 / 5 = 2000 W. With 250 W
        // panels, numPanels is 2000 / 250 = 8.0. The panel count is not rounded, so 2100 W gives
        // 8.4.
        totalWattage = (avgKwhPerDay * 1000) / (sunHours);
        numPanels = totalWattage / (panelWattage);
        // When both inverters are named, the micro inverter wins: one per panel, and microORline
        // is false. A line inverter gets enough units to cover the panels' wattage, rounded up;
        // for example 8 * 250 / 3000 = 0.67 gives 1, and microORline is true. With neither named,
        // the counts and microORline keep their previous values.
        if (!microInverterSelected.equals("")) {
            numMicroInverters = numPanels;
            microORline = false;

        } else if (!lineInverterSelected.equals("")) {
            numLineInverters = Math.ceil((numPanels * panelWattage) / lineInverterWattage);
            microORline = true;
        }
        // Example for 2000 W: min is 4.10 * 2000 + 942.50 = 9142.50 and max is 4.15 * 2000 +
        // 1092.50 = 9392.50. approxCost is their midpoint, 9267.50. Incentives are 0.65 of that,
        // 6023.875, which leaves 3243.625.
        minCost = (MIN_COMPANY_COST * totalWattage) + MIN_PERMIT_COST;
        maxCost = (MAX_COMPANY_COST * totalWattage) + MAX_PERMIT_COST;
        approxCost = minCost + ((maxCost - minCost) / 2);
        incentives = INCENTIVE_RATE * approxCost;
        approxCostPostIncentives = approxCost - incentives;

    }

    /**
     * True only when the cost per kWh, the usage and the sun hours are set, a panel is named, and
     * at least one inverter name is non-empty.
     */
    public boolean hasInputs() {
        // panelWattage is not checked.
        return costPerKwh != null && avgKwhUsedValue != null && sunHours != null && !solarPanelSelected.equals("") && (!microInverterSelected.equals("") || !lineInverterSelected.equals(""));
    }

    //Basic getters and setters below
    public String getProjectName () {return projectName;}

    public void setProjectName (String input) {projectName = input;}

    public Double getCostPerKwh() {
        return costPerKwh;
    }
    public void setCostPerKwh(Double costPerKwh) {
        this.costPerKwh = costPerKwh;
    }
    public Double getAvgKwhUsedValue() {
        return avgKwhUsedValue;
    }

    public void setAvgKwhUsedValue(Double avgKwhUsedValue){this.avgKwhUsedValue = avgKwhUsedValue;}

    public String getAvgKwhUsedTime() {
        return avgKwhUsedTime;
    }

    public void setAvgKwhUsedTime(String avgKwhUsedTime) {
        this.avgKwhUsedTime = avgKwhUsedTime;
    }

    public Double getSunHours() {
        return sunHours;
    }
    public void setSunHours(Double sunHours) {this.sunHours = sunHours;}

    public String getSolarPanelSelected () {return solarPanelSelected;}
    public void setSolarPanelSelected(String solarPanelSelected) {this.solarPanelSelected = solarPanelSelected;}

    public Double getPanelWattage() {
        return panelWattage;
    }
    public void setPanelWattage(Double panelWattage) {this.panelWattage = panelWattage;}

    public String getMicroInverterSelected () {return microInverterSelected;}
    public void setMicroInverterSelected(String microInverterSelected) {this.microInverterSelected = microInverterSelected;}

    public Double getMicroInverterWattage() {
        return microInverterWattage;
    }
    public void setMicroInverterWattage(Double microInverterWattage) {this.microInverterWattage = microInverterWattage;}

    public Double getNumMicroInverters() {
        return numMicroInverters;
    }
    public void setNumMicroInverters(Double numMicroInverters) {this.numMicroInverters = numMicroInverters;}

    public String getLineInverterSelected () {return lineInverterSelected;}
    public void setLineInverterSelected(String lineInverterSelected) {this.lineInverterSelected = lineInverterSelected;}

    public Double getNumLineInverters() {return numLineInverters;}
    public void setNumLineInverters(Double numLineInverters) {this.numLineInverters = numLineInverters;}
    /**
     * Null until calculateResults picks an inverter; false means micro inverter and true means
     * line inverter.
     */
    public Boolean getMicroOrLine(){return microORline;}

    public Double getAvgKwhPerDay() {return avgKwhPerDay;}

    public Double getTotalWattage() {return totalWattage;}

    public Double getNumPanels() {return numPanels;}

    /**
     * Reads and writes the same field as getNumMicroInverters and setNumMicroInverters.
     */
    public Double getNumMicroInveters () {return numMicroInverters;}
    public void setNumMicroInveters(Double numMicroInverters) {this.numMicroInverters = numMicroInverters;}

    public Double getMinCost() {return minCost;}

    public Double getMaxCost() {return maxCost;}

    public Double getApproxCost() {return approxCost;}
    public Double getIncentives() {return incentives;}

    public Double getApproxCostPostIncentives() {return approxCostPostIncentives;}

    /**
     * Must be set before calculateResults when only a line inverter is chosen, because the line
     * inverter count divides by this value.
     */
    public void setLineInverterWattage(Double lineInverterWattage) {
        this.lineInverterWattage = lineInverterWattage;
    }

}
