/*
 * Carries one tab's title, its selected and unselected icon resource ids, and an optional typed
 * value. A tab layout reads the title and icons through the CustomTabEntity getTab methods.
 */
package com.talvatia.pay.saas.model;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity<T> implements CustomTabEntity {
	public String title;
	public int selectedIcon;
	public int unSelectedIcon;
	public T value;

	/**
	 * Sets both icons to 0, which matches the field default. Its only difference from the
	 * two-argument constructor is that value stays null.
	 */
	public TabEntity(String title){
		this.title = title;
		selectedIcon = 0;
		unSelectedIcon = 0;
	}

	public TabEntity(String title, T value) {
		this.title = title;
		this.value = value;
	}

	/**
	 * Sets no value, so getValue returns null for tabs built this way.
	 */
	public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
		this.title = title;
		this.selectedIcon = selectedIcon;
		this.unSelectedIcon = unSelectedIcon;
	}

	@Override
	public String getTabTitle() {
		return title;
	}

	/**
	 * Returns the same field as getTabSelectedIcon.
	 */
	public int getSelectedIcon() {
		return selectedIcon;
	}

	@Override
	public int getTabSelectedIcon() {
		return selectedIcon;
	}

	@Override
	public int getTabUnselectedIcon() {
		return unSelectedIcon;
	}

	public String getTitle() {
		return title;
	}

	public int getUnSelectedIcon() {
		return unSelectedIcon;
	}

	public T getValue() {
		return value;
	}

	public void setSelectedIcon(int selectedIcon) {
		this.selectedIcon = selectedIcon;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUnSelectedIcon(int unSelectedIcon) {
		this.unSelectedIcon = unSelectedIcon;
	}

	public void setValue(T value) {
		this.value = value;
	}
}
