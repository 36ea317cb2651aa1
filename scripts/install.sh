#!/bin/bash
# What a fresh machine needs beside Java 17 and Maven: Debian's aapt and the framework resources it links against.
set -e
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v unzip >/dev/null; then
  apt-get update
  apt-get install -y aapt android-framework-res unzip
fi
