#!/usr/bin/env bash
# The Android side of the Maven build (run by pom.xml in generate-sources, argument: target dir).
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class path (target/classes), compiles src/main/res with Debian's aapt against the AARs' res,
# writes the file that tells Robolectric where the manifest and the resource apk are, and builds
# the empty native libraries of the stand-ins (target/native, see README.md).
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
classes=$target/classes
gen=$target/generated-sources/r
mkdir -p "$classes" "$gen"

res_args=()
packages=()
for aar in "$target"/aar/*/*.aar; do
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir" -x 'jni/*'
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
        done
        # aapt v1 refuses three forms that newer AARs ship: <id name=…/>, a format on an android:
        # attr in a styleable, and a layout naming an id (@id/) before the view that defines it.
        for xml in "$dir"/res/values*/*.xml; do
            [ -f "$xml" ] || continue
            sed -i -E 's#<id name=#<item type="id" name=#g; s#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g; s#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g' "$xml"
        done
        for xml in "$dir"/res/layout*/*.xml; do
            [ -f "$xml" ] && sed -i 's#"@id/#"@+id/#g' "$xml"
        done
        touch "$dir"
    fi
    package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # The support library (android.support.*) is there for its classes only: SmartRefreshLayout 2.x
    # is built on them. Its resources are androidx's in older forms, which aapt refuses beside them.
    case "$package" in android.support.*) continue ;; esac
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$package")
    fi
done

# The app's own library packages whose R is not in the tree: aapt writes theirs.
packages+=(cn.lanvabex.lib.ui)

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

rm -rf "$gen"/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    -J "$gen" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

# The app's R classes are source in the tree, with their fixed numbers: drop aapt's copies.
for pkg in cn.garbevel.hqsapp cn.garbevel.live cn.talmevo.common cn.talmevo.third.xlog; do
    rm -f "$gen/${pkg//.//}/R.java"
done

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=cn.garbevel.hqsapp
PROPS

# xLog loads mars-xlog's native libraries; its stand-in (stubs/com/tencent/mars/xlog) is Java, so
# the libraries it loads are empty ones built here for this machine.
mkdir -p "$target/native"
for lib in c++_shared marsxlog; do
    [ -f "$target/native/lib$lib.so" ] || gcc -shared -fPIC -x c /dev/null -o "$target/native/lib$lib.so"
done
