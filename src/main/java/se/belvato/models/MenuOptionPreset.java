package se.belvato.models;

import java.util.List;

/**
 * Holds only a list of option groups, null until assigned.
 */
public class MenuOptionPreset {
    public List<MenuOptionGroup> options;
}
