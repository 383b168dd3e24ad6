/*
 * Checks SolarProject's arithmetic with plain JUnit, without Android, on a fixed project: 12 cents
 * per kWh, 5 sun hours, 250 W panels and a 3000 W line inverter, while the usage, its period and
 * the inverter names vary.
 */
package com.telrirel.solution;

import static org.junit.Assert.*;

import org.junit.Test;

public class SolarProjectTest {
    /** 3650 kWh a year with 250 W panels and 5 sun hours: 2000 W, the worked example in SolarProject. */
    private static SolarProject project(String time, double kwh, String micro, String line) {
        SolarProject solar = new SolarProject();
        solar.setAvgKwhUsedValue(kwh);
        solar.setAvgKwhUsedTime(time);
        solar.setCostPerKwh(0.12);
        solar.setSunHours(5.0);
        solar.setSolarPanelSelected("250 W");
        solar.setPanelWattage(250.0);
        solar.setMicroInverterSelected(micro);
        solar.setLineInverterSelected(line);
        solar.setLineInverterWattage(3000.0);
        return solar;
    }

    @Test
    public void yearAndMonthGiveKwhPerDay() {
        SolarProject year = project("Year", 3650, "", "3000 W");
        year.calculateResults();
        assertEquals(10.0, year.getAvgKwhPerDay(), 1e-9);
        SolarProject month = project("Month", 900, "", "3000 W");
        month.calculateResults();
        // A month's usage is scaled up to a year and then spread over 365 days.
        assertEquals(900.0 * 12 / 365, month.getAvgKwhPerDay(), 1e-9);
    }

    @Test
    public void microInvertersMatchPanelsAndWinOverLine() {
        SolarProject solar = project("Year", 3650, "250 W", "3000 W");
        solar.calculateResults();
        // 3650 / 365 = 10 kWh a day, which over 5 sun hours needs 2000 W. That is 8 panels of 250
        // W, each with its own micro inverter.
        assertEquals(2000.0, solar.getTotalWattage(), 1e-9);
        assertEquals(8.0, solar.getNumPanels(), 1e-9);
        assertEquals(8.0, solar.getNumMicroInverters(), 1e-9);
        // When a micro inverter is named it takes precedence over the line inverter, so
        // getMicroOrLine is false.
        assertFalse(solar.getMicroOrLine());
    }

    @Test
    public void lineInvertersAreRoundedUp() {
        SolarProject solar = project("Year", 7300, "", "3000 W");
        solar.calculateResults();
        // 7300 kWh a year needs 4000 W, and 4000 / 3000 ≈ 1.33 is rounded up to 2.
        assertEquals(2.0, solar.getNumLineInverters(), 1e-9);
        assertTrue(solar.getMicroOrLine());
    }

    @Test
    public void costsFollowTheWorkedExample() {
        SolarProject solar = project("Year", 3650, "", "3000 W");
        solar.calculateResults();
        // The maximum is 250 above the minimum, and the approximate cost is their mean, 9267.50.
        // Incentives are 65% of that, which leaves 3243.625 after incentives.
        assertEquals(9142.50, solar.getMinCost(), 1e-9);
        assertEquals(9392.50, solar.getMaxCost(), 1e-9);
        assertEquals(9267.50, solar.getApproxCost(), 1e-9);
        assertEquals(6023.875, solar.getIncentives(), 1e-9);
        assertEquals(3243.625, solar.getApproxCostPostIncentives(), 1e-9);
    }

    @Test
    public void inputsNeedAnInverter() {
        // hasInputs is false for an empty project, and also with usage, cost and sun hours but no
        // inverter named; naming a line inverter makes it true.
        assertFalse(new SolarProject().hasInputs());
        SolarProject unnamed = new SolarProject();
        unnamed.setCostPerKwh(0.12);
        unnamed.setAvgKwhUsedValue(3650.0);
        unnamed.setSunHours(5.0);
        assertFalse(unnamed.hasInputs());
        assertFalse(project("Year", 3650, "", "").hasInputs());
        assertTrue(project("Year", 3650, "", "3000 W").hasInputs());
    }
}
