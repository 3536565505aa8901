/*
 * Keeps the loaded devices in memory, indexed both by block location and by name, so plate events
 * and commands each find a device with one map lookup. Construction fills both maps from the flat
 * file, and save writes the devices held in the location map back to it. Both maps must change
 * together, which registerMTD and removeMTD do.
 */
package com.pritalor.mattertransference.data;

import com.pritalor.mattertransference.device.MTD;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;

public class MTDCache {

    /**
     * Keys are block locations with zero yaw and pitch, so a lookup only matches a Location built
     * the same way, such as a block's own location.
     */
    private Map<Location, MTD> locationToMTD;
    private Map<String, MTD> nameToMTD;

    private MTDFlatFile flatFile;

    public MTDCache() {
        locationToMTD = new HashMap<>();
        nameToMTD = new HashMap<>();

        flatFile = new MTDFlatFile();
        List<MTD> mtds = flatFile.fetch();
        for (MTD mtd : mtds) {
            locationToMTD.put(mtd.getLocation(), mtd);
            nameToMTD.put(mtd.getName(), mtd);
        }
    }

    public void save() {
        flatFile.store(locationToMTD.values());
    }


    public Collection<MTD> getMTDs() {
        // Live view of the map, so later registrations and removals show through it.
        return locationToMTD.values();
    }


    public MTD getMTDAt(Location location) {
        return locationToMTD.get(location);
    }

    public MTD getMTDNamed(String name) {
        return nameToMTD.get(name);
    }

    public boolean isNameTaken(String name) {
        return nameToMTD.containsKey(name);
    }

    public Collection<String> getNames() {
        return nameToMTD.keySet();
    }


    public void registerMTD(MTD mtd) {
        locationToMTD.put(mtd.getLocation(), mtd);
        nameToMTD.put(mtd.getName(), mtd);
    }

    /**
     * Removes by the device's current name and location, so a rename must call this before
     * changing the name and register again afterwards.
     */
    public void removeMTD(MTD mtd) {
        locationToMTD.remove(mtd.getLocation());
        nameToMTD.remove(mtd.getName());
    }




}
