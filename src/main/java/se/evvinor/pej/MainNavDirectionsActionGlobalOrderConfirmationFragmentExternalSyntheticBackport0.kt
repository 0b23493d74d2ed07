package se.evvinor.pej
