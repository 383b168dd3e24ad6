/*
 * Keeps the list of solar projects in a CSV file in the activity's private files directory. Row 0
 * holds a 16-column header of resource strings, and each later row is one project with its name in
 * column 1. Each public read or write first reloads the whole file through getProjectRows into
 * projectRows, changes that list in memory, and writes every row back through writeTable. The
 * constructor writes the header when the file has no project rows, and that write is also what
 * creates the file, which writeTable needs to exist before it will write anything.
 */
package com.telrirel.solution;

import android.app.Activity;
import android.content.res.Resources;

import com.opencsv.CSVReader;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SolarDB {
    /**
     * File name under getFilesDir, shared by the reader, addHeader and writeTable.
     */
    private static String FILE_NAME = "Solution_Projects.csv";
    Activity activity;
    /**
     * Rows from the last read, header included; each getProjectRows call replaces this list.
     */
    List<String[]> projectRows;
    List<String> projectTitles;

    public SolarDB(Activity parentActivity) {
        activity = parentActivity;
        projectRows = new ArrayList<String[]>();
        projectTitles = new ArrayList<String>();
        // size() is the row count minus one, so it is -1 when the file is missing or empty and 0
        // when only the header is stored; in both cases the file is rewritten with just the
        // header.
        if (size() < 1) {
            addHeader();
        }
    }

    public List<String[]> getProjectRows() {
        // Read failures are swallowed, and nothing is read when the file does not exist, so the
        // caller gets whatever projectRows held before, which starts as an empty list.
        try {
            CSVReader table;

            File projectFile = new File(activity.getFilesDir(), FILE_NAME);
            Boolean fileExists = projectFile.exists();
            String projectPath = projectFile.getAbsolutePath();
            if (fileExists) {
                table = new CSVReader(new FileReader(projectPath));
                try {
                    projectRows = table.readAll();
                } finally {
                    table.close();
                }
            }

        }
        catch (Exception ignore) {}
        return projectRows;
    }

    public List<String> getProjectTitles() {
        projectRows = getProjectRows();
        projectTitles.clear();
        // Starts at 1 to skip the header, and titles keep file order, so title index k is row k+1.
        for (int i = 1; i < projectRows.size(); i++) {
            projectTitles.add(projectRows.get(i)[1]);
        }
        return projectTitles;
    }

    public String[] getSingleRow(String projectTitle) {
        String[] singleRow = null;
        projectRows = getProjectRows();
        // Starts at 1 to skip the header, as rowLocation does. Returns null when nothing matches.
        for (int i = 1; i < projectRows.size(); i++) {
            if (projectRows.get(i)[1].equals(projectTitle)) {
                singleRow = projectRows.get(i);
                break;
            }
        }
        return singleRow;
    }

    public int size() {
        projectRows = getProjectRows();
        return (projectRows.size()-1);
    }

    /**
     * Example: with titles ["A","B"] and oldText "B", location is 1 and row 2 gets newText in
     * column 1. Only the first matching title is renamed, and nothing is written if oldText is
     * absent.
     */
    public void updateName(String oldText, String newText) {
        projectTitles = getProjectTitles();
        if (projectTitles.contains(oldText)) {
            int location = projectTitles.indexOf(oldText);
            projectRows = getProjectRows();
            String[] temp = projectRows.get(location+1);
            temp[1] = newText;
            projectRows.set(location+1, temp);
            writeTable(projectRows);
        }
    }

    /**
     * The row is found by its column-1 name and replaced whole, so newData must carry the stored
     * name; a name that matches no row means nothing is written.
     */
    public void updateData(String[] newData) {
        projectRows = getProjectRows();
        String name = newData[1];
        int location = rowLocation(name);
        if (location != -1) {
            projectRows.set(location, newData);
            writeTable(projectRows);
        }
    }

    public void removeRow(String projectName) {
        projectRows = getProjectRows();
        int location = rowLocation(projectName);
        if (location != -1) {
            projectRows.remove(location);
            writeTable(projectRows);
        }
    }

    /**
     * Appends without checking names; SolarProjectCard calls isDuplicateName before it calls this.
     */
    public void addProject(String[] newProject) {
        projectRows = getProjectRows();
        projectRows.add(newProject);
        writeTable(projectRows);
    }

    /**
     * These header positions set the column meaning for every project row, and column 1 is the
     * name that every lookup matches.
     */
    private void addHeader() {
        String[] header_row = new String[16];
        Resources r = activity.getResources();
        header_row[0] = r.getString(R.string.source);
        header_row[1] = r.getString(R.string.project_name);
        header_row[2] = r.getString(R.string.avg_kwh_per_x);
        header_row[3] = r.getString(R.string.cost_per_kwh);
        header_row[4] = r.getString(R.string.sun_hours);
        header_row[5] = r.getString(R.string.selected_panels);
        header_row[6] = r.getString(R.string.micro_inverter);
        header_row[7] = r.getString(R.string.line_inverter);
        header_row[8] = r.getString(R.string.avg_kwh_per_day);
        header_row[9] = r.getString(R.string.total_wattage);
        header_row[10] = r.getString(R.string.number_of_panels);
        header_row[11] = r.getString(R.string.number_of_microinverters);
        header_row[12] = r.getString(R.string.number_of_lineinverters);
        header_row[13] = r.getString(R.string.tax_incentives);
        header_row[14] = r.getString(R.string.approx_cost);
        header_row[15] = r.getString(R.string.approx_cost_after_incentives);

        // Clearing first makes the header the only row, and FileWriter truncates the file, so any
        // rows already stored are replaced.
        projectRows.clear();
        projectRows.add(header_row);
        try {
            CSVWriter table;
                File projectFile = new File(activity.getFilesDir(), FILE_NAME);
                String projectPath = projectFile.getAbsolutePath();
                table = new CSVWriter(new FileWriter(projectPath));
                try {
                    table.writeAll(projectRows);
                    table.flush();
                } finally {
                    table.close();
                }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only when the file already exists, so nothing is saved until addHeader has created
     * it; an IOException is printed and then dropped.
     */
    public void writeTable(List<String[]> cellContent) {
        try {
            CSVWriter table;
            File projectFile = new File(activity.getFilesDir(), FILE_NAME);
            Boolean fileExists = projectFile.exists();
            String projectPath = projectFile.getAbsolutePath();
            if (fileExists) {
                table = new CSVWriter(new FileWriter(projectPath));
                try {
                    table.writeAll(cellContent);
                    table.flush();
                } finally {
                    table.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the index, 1 or more, of the first row whose column 1 equals projectName, or -1 if
     * none does; the header row is never matched.
     */
    public int rowLocation(String projectName) {
        int location = -1;
        projectRows = getProjectRows();
        for (int i = 1; i < projectRows.size(); i++) {
            if (projectName.equals(projectRows.get(i)[1])) {
                location = i;
                break;
            }
        }
        return location;
    }



}
